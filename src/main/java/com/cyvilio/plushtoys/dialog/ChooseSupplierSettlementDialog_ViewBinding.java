/*
 * Connects the dialog's view fields to views found under a source view and sends clicks on the
 * close icon to onViewClicked. ButterKnife's findRequired helpers throw if a view is missing.
 * unbind clears these links.
 */
package com.cyvilio.plushtoys.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvilio.plushtoys.R;

public class ChooseSupplierSettlementDialog_ViewBinding implements Unbinder {
  private ChooseSupplierSettlementDialog target;

  private View viewIvClose;

  public ChooseSupplierSettlementDialog_ViewBinding(ChooseSupplierSettlementDialog target) {
    // Searches the whole window, while the dialog's constructor binds against its inflated content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseSupplierSettlementDialog_ViewBinding(final ChooseSupplierSettlementDialog target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.layName = Utils.findRequiredViewAsType(source, R.id.lay_name, "field 'layName'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    // ButterKnife's debouncing listener drops further clicks that arrive in quick succession, so a
    // double tap calls dismiss only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseSupplierSettlementDialog target = this.target;
    // A second unbind call fails here, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvTitle = null;
    target.tvSubmit = null;
    target.layName = null;
    target.etName = null;

    // Removing the listener drops the anonymous class's reference to the dialog held by the close
    // view.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
