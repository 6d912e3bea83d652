/*
 * Layout id constant for the wait generate fragment.
 */
package app.wait.generate;

public final class WaitGenerateLayoutIds {
    public static final int iht_wait_generate_fragment = 0x7f0c007d;
}
