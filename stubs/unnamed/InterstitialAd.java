// Stand-in for the ad SDK's InterstitialAd: ads are not rebuilt here, so none is ever made.
package unnamed;

public class InterstitialAd {
}
