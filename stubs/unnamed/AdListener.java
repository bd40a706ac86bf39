// Stand-in for the ad SDK's AdListener: ads are not rebuilt here, so it hears of no ad.
package unnamed;

public abstract class AdListener {
}
