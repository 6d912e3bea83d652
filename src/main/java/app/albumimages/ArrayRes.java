/*
 * Holds one int constant, the only value in the 0x7f03 block.
 */
package app.albumimages;

public final class ArrayRes {
    public static final int iht_circle_wheel_titles = 0x7f030000;
}
