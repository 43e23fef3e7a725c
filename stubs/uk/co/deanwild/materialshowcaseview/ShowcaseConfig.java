// Stand-in for the showcase library's ShowcaseConfig (not served by any registry here; see README).
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {
    private long delay;

    /** The pause in milliseconds between one item's dismissal and the next item. */
    public void setDelay(long delay) {
        this.delay = delay;
    }

    long getDelay() {
        return delay;
    }
}
