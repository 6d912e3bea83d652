package com.beltavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.albumimages.IdRes;
import app.albumimages.LayoutRes;

/**
 * View binding of layout iht_fresh_user_fragment (the fresh-user page).
 */
public final class IhtFreshUserFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View backdoorView;

  @NonNull
  public final ViewStub mainContentViewStub;

  @NonNull
  public final ImageView profileEntryView;

  @NonNull
  public final View statusBarPaddingView;

  private IhtFreshUserFragmentBinding(@NonNull FrameLayout rootView, @NonNull View backdoorView,
      @NonNull ViewStub mainContentViewStub, @NonNull ImageView profileEntryView,
      @NonNull View statusBarPaddingView) {
    this.rootView = rootView;
    this.backdoorView = backdoorView;
    this.mainContentViewStub = mainContentViewStub;
    this.profileEntryView = profileEntryView;
    this.statusBarPaddingView = statusBarPaddingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IhtFreshUserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.iht_fresh_user_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new IhtFreshUserFragmentBinding((FrameLayout) root, root.findViewById(IdRes.backdoorView),
        root.findViewById(IdRes.mainContentViewStub), root.findViewById(IdRes.profileEntryView),
        root.findViewById(IdRes.statusBarPaddingView));
  }
}
