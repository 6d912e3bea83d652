/*
 * Pairs two int arrays with index constants that pick their elements. For example,
 * SignInButton[SignInButton_colorScheme] reads index 1, the value 2130968770. Both arrays are
 * filled when the class initializes.
 */
package app.resources;

public final class StyleableIds {
   public static final int[] LoadingImageView;
   public static final int LoadingImageView_circleCrop = 0;
   public static final int LoadingImageView_imageAspectRatio = 1;
   public static final int LoadingImageView_imageAspectRatioAdjust = 2;
   public static final int[] SignInButton;
   public static final int SignInButton_buttonSize = 0;
   public static final int SignInButton_colorScheme = 1;
   public static final int SignInButton_scopeUris = 2;

   static {
      LoadingImageView = new int[]{2130968737, 2130969025, 2130969026};
      SignInButton = new int[]{2130968692, 2130968770, 2130969292};
   }
}
