/*
 * View binding for the welcome screen layout. It holds the root ConstraintLayout, finish, next and
 * skip buttons, five page indicator images numbered 0 to 4, and a ViewPager. Every inflate path
 * ends in bind, which looks up each child by id in a fixed order and throws on the first one that
 * is absent, naming it by its resource name. A returned binding therefore has all nine child views
 * set.
 */
package dk.velrimex.parkd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import dk.velrimex.parkd.R;

/**
 * The fields are public and final, so callers reach the views directly and none of them can be
 * swapped after bind.
 */
public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button introBtnFinish;

  @NonNull
  public final ImageButton introBtnNext;

  @NonNull
  public final Button introBtnSkip;

  @NonNull
  public final ImageView introIndicator0;

  @NonNull
  public final ImageView introIndicator1;

  @NonNull
  public final ImageView introIndicator2;

  @NonNull
  public final ImageView introIndicator3;

  @NonNull
  public final ImageView introIndicator4;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button introBtnFinish, @NonNull ImageButton introBtnNext,
      @NonNull Button introBtnSkip, @NonNull ImageView introIndicator0,
      @NonNull ImageView introIndicator1, @NonNull ImageView introIndicator2,
      @NonNull ImageView introIndicator3, @NonNull ImageView introIndicator4,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.introBtnFinish = introBtnFinish;
    this.introBtnNext = introBtnNext;
    this.introBtnSkip = introBtnSkip;
    this.introIndicator0 = introIndicator0;
    this.introIndicator1 = introIndicator1;
    this.introIndicator2 = introIndicator2;
    this.introIndicator3 = introIndicator3;
    this.introIndicator4 = introIndicator4;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching; the caller adds the root to a view tree itself.
   */
  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand keeps root as the layout's own root element,
    // which bind requires. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error
    int id;
    // Example: if intro_indicator_2 is absent, the lookups for finish, next, skip and indicators 0
    // and 1 succeed, id is left at R.id.intro_indicator_2, and the break lands on the throw that
    // names that view.
    missingId: {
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

      id = R.id.intro_btn_skip;
      Button introBtnSkip = ViewBindings.findChildViewById(rootView, id);
      if (introBtnSkip == null) {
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

      id = R.id.intro_indicator_4;
      ImageView introIndicator4 = ViewBindings.findChildViewById(rootView, id);
      if (introIndicator4 == null) {
        break missingId;
      }

      // findChildViewById returns the view typed by the assignment target, so a view with this id
      // but of another class fails with a cast error rather than null.
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root element type fails
      // here.
      return new ActivityWelcomeBinding((ConstraintLayout) rootView, introBtnFinish, introBtnNext,
          introBtnSkip, introIndicator0, introIndicator1, introIndicator2, introIndicator3,
          introIndicator4, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
