package ads;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for an ad network's interstitial, which no registry here serves: it shows a plain
 * notice that an advertisement is shown, and whether it is personalised.
 */
public class InterstitialAd {

    public static void show(Context context, boolean personalised) {
        String kind = personalised ? "personalised" : "non-personalised";
        Toast.makeText(context, "Advertisement shown (" + kind + ")", Toast.LENGTH_LONG).show();
    }
}
