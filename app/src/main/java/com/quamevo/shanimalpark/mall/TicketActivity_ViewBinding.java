/*
 * Connects TicketActivity's view fields to the inflated layout and routes clicks on six of those
 * views to TicketActivity.onViewClicked. The one-argument constructor searches the activity's
 * window decor view, and the two-argument one searches any given root. Each required lookup throws
 * if the id is missing or the view has another type, naming the field in the message. unbind
 * clears every field and listener so the activity and its views no longer reference each other,
 * and it may run only once.
 */
package com.quamevo.shanimalpark.mall;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class TicketActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can detect a second call and can clear the activity's fields.
   */
  private TicketActivity target;

  /**
   * The views that receive click listeners, kept so unbind can remove those listeners.
   */
  private View ivRightView;
  private View back1View;
  private View ticketImg2View;
  private View ticketImg1View;
  private View ticketIView;
  private View ticketImg3View;

  public TicketActivity_ViewBinding(TicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TicketActivity_ViewBinding(final TicketActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", android.widget.TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", android.widget.ImageView.class);
    ivRightView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, which keeps a fast double tap from starting two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTicketTv1 = Utils.findRequiredViewAsType(source, R.id.ticket_tv1, "field 'mTicketTv1'", android.widget.TextView.class);
    target.mTicketTv2 = Utils.findRequiredViewAsType(source, R.id.ticket_tv2, "field 'mTicketTv2'", android.widget.TextView.class);
    target.mTicketTv3 = Utils.findRequiredViewAsType(source, R.id.ticket_tv3, "field 'mTicketTv3'", android.widget.TextView.class);
    target.mSearchCarNum = Utils.findRequiredViewAsType(source, R.id.search_car_num, "field 'mSearchCarNum'", android.widget.TextView.class);
    // back1 gets the same forwarding, so the title back button reaches the is_tic check in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.back1, "field 'back1' and method 'onViewClicked'");
    target.back1 = Utils.castView(view, R.id.back1, "field 'back1'", android.widget.FrameLayout.class);
    back1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRightShape = Utils.findRequiredViewAsType(source, R.id.tv_right_shape, "field 'tvRightShape'", android.widget.TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", android.widget.TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", android.widget.LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", android.widget.RelativeLayout.class);
    target.ticketRv = Utils.findRequiredViewAsType(source, R.id.ticket_rv, "field 'ticketRv'", android.support.v7.widget.RecyclerView.class);
    // All four shortcut images forward to one handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ticket_img2, "field 'ticketImg2' and method 'onViewClicked'");
    target.ticketImg2 = Utils.castView(view, R.id.ticket_img2, "field 'ticketImg2'", android.widget.ImageView.class);
    ticketImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ticket_img1, "field 'ticketImg1' and method 'onViewClicked'");
    target.ticketImg1 = Utils.castView(view, R.id.ticket_img1, "field 'ticketImg1'", android.widget.ImageView.class);
    ticketImg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ticket_i, "field 'ticketI' and method 'onViewClicked'");
    target.ticketI = Utils.castView(view, R.id.ticket_i, "field 'ticketI'", android.widget.ImageView.class);
    ticketIView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ticket_img3, "field 'ticketImg3' and method 'onViewClicked'");
    target.ticketImg3 = Utils.castView(view, R.id.ticket_img3, "field 'ticketImg3'", android.widget.ImageView.class);
    ticketImg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // titleBack and greenCart are only looked up here; greenCart's click listener is set by
    // TicketActivity.initRv.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.titleBack, "field 'titleBack'", android.widget.ImageView.class);
    target.greenCart = Utils.findRequiredViewAsType(source, R.id.greenCart, "field 'greenCart'", android.widget.LinearLayout.class);
  }

  @Override
  public void unbind() {
    TicketActivity target = this.target;
    // Clearing target first makes a second call fail with a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mIvRight = null;
    target.mTicketTv1 = null;
    target.mTicketTv2 = null;
    target.mTicketTv3 = null;
    target.mSearchCarNum = null;
    target.back1 = null;
    target.tvRightShape = null;
    target.tvRight = null;
    target.llRight = null;
    target.rlTitle = null;
    target.ticketRv = null;
    target.ticketImg2 = null;
    target.ticketImg1 = null;
    target.ticketI = null;
    target.ticketImg3 = null;
    target.titleBack = null;
    target.greenCart = null;

    // Removing the listeners drops their references to target, whose fields were just nulled.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    back1View.setOnClickListener(null);
    back1View = null;
    ticketImg2View.setOnClickListener(null);
    ticketImg2View = null;
    ticketImg1View.setOnClickListener(null);
    ticketImg1View = null;
    ticketIView.setOnClickListener(null);
    ticketIView = null;
    ticketImg3View.setOnClickListener(null);
    ticketImg3View = null;
  }
}
