/*
 * Gives typed access to every view of the activity_intro_controller layout. The layout is a
 * CoordinatorLayout root holding a ViewPager, back, next and finish buttons, and two sets of four
 * indicator views. Either inflate overload builds the view tree and passes its root to bind. bind
 * finds each child by ID in a fixed order and either returns a fully filled holder or throws on
 * the first child it cannot find. All fields are final and set once by the private constructor, so
 * callers can use any field without null checks. getRoot and mainContent refer to the same root
 * object.
 */
package com.lanleren.accessiblemedicine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lanleren.accessiblemedicine.R;

public final class ActivityIntroControllerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ViewPager container;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageButton introBtnBack;

  @NonNull
  public final Button introBtnFinish;

  @NonNull
  public final ImageButton introBtnNext;

  @NonNull
  public final ImageView introIndicator0;

  @NonNull
  public final ImageView introIndicator1;

  @NonNull
  public final ImageView introIndicator2;

  @NonNull
  public final ImageView introIndicator3;

  @NonNull
  public final LinearLayout llIndicators;

  /**
   * The same object as rootView: bind takes it from the root itself rather than searching for it,
   * so it can never be reported missing.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  /**
   * One of four plain View indicators. Each index 0 to 3 has a matching introIndicator ImageView,
   * and the two sets are kept as separate fields.
   */
  @NonNull
  public final View viewIndicator0;

  @NonNull
  public final View viewIndicator1;

  @NonNull
  public final View viewIndicator2;

  @NonNull
  public final View viewIndicator3;

  private ActivityIntroControllerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewPager container, @NonNull FrameLayout contentLayout,
      @NonNull ImageButton introBtnBack, @NonNull Button introBtnFinish,
      @NonNull ImageButton introBtnNext, @NonNull ImageView introIndicator0,
      @NonNull ImageView introIndicator1, @NonNull ImageView introIndicator2,
      @NonNull ImageView introIndicator3, @NonNull LinearLayout llIndicators,
      @NonNull CoordinatorLayout mainContent, @NonNull View viewIndicator0,
      @NonNull View viewIndicator1, @NonNull View viewIndicator2, @NonNull View viewIndicator3) {
    this.rootView = rootView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.introBtnBack = introBtnBack;
    this.introBtnFinish = introBtnFinish;
    this.introBtnNext = introBtnNext;
    this.introIndicator0 = introIndicator0;
    this.introIndicator1 = introIndicator1;
    this.introIndicator2 = introIndicator2;
    this.introIndicator3 = introIndicator3;
    this.llIndicators = llIndicators;
    this.mainContent = mainContent;
    this.viewIndicator0 = viewIndicator0;
    this.viewIndicator1 = viewIndicator1;
    this.viewIndicator2 = viewIndicator2;
    this.viewIndicator3 = viewIndicator3;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached root with no container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. The parent only shapes its layout params,
    // and the explicit addView below attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_intro_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroControllerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.container;
      // Lookups go in alphabetical order of field name rather than screen order. So when several
      // views are absent, the one reported is the first in that order; for example, a missing
      // container is reported before a missing back button.
      ViewPager container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.intro_btn_back;
      ImageButton introBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (introBtnBack == null) {
        break missingId;
      }

      id = R.id.intro_btn_finish;
      Button introBtnFinish = ViewBindings.findChildViewById(rootView, id);
      if (introBtnFinish == null) {
        break missingId;
      }

      id = R.id.intro_btn_next;
      ImageButton introBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (introBtnNext == null) {
        break missingId;
      }

      id = R.id.intro_indicator_0;
      ImageView introIndicator0 = ViewBindings.findChildViewById(rootView, id);
      if (introIndicator0 == null) {
        break missingId;
      }

      id = R.id.intro_indicator_1;
      ImageView introIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (introIndicator1 == null) {
        break missingId;
      }

      id = R.id.intro_indicator_2;
      ImageView introIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (introIndicator2 == null) {
        break missingId;
      }

      id = R.id.intro_indicator_3;
      ImageView introIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (introIndicator3 == null) {
        break missingId;
      }

      id = R.id.ll_indicators;
      LinearLayout llIndicators = ViewBindings.findChildViewById(rootView, id);
      if (llIndicators == null) {
        break missingId;
      }

      // No lookup and no id update here: the root view is itself the main content. id keeps the
      // last searched ID, and the next step overwrites it before any further break.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      // The four plain indicator views are checked after the ImageView ones, so a layout missing
      // both intro_indicator_0 and view_indicator_0 reports intro_indicator_0.
      id = R.id.view_indicator_0;
      View viewIndicator0 = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator0 == null) {
        break missingId;
      }

      id = R.id.view_indicator_1;
      View viewIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator1 == null) {
        break missingId;
      }

      id = R.id.view_indicator_2;
      View viewIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator2 == null) {
        break missingId;
      }

      id = R.id.view_indicator_3;
      View viewIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator3 == null) {
        break missingId;
      }

      // The first argument and mainContent are the same instance cast twice. The cast fails with
      // ClassCastException if the layout root is not a CoordinatorLayout.
      return new ActivityIntroControllerBinding((CoordinatorLayout) rootView, container,
          contentLayout, introBtnBack, introBtnFinish, introBtnNext, introIndicator0,
          introIndicator1, introIndicator2, introIndicator3, llIndicators, mainContent,
          viewIndicator0, viewIndicator1, viewIndicator2, viewIndicator3);
    }
    // Only reachable through a break, so id names the child whose lookup returned null, and
    // getResourceName expands it into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
