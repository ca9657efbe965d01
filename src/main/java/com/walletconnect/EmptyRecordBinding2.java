/*
 * Data binding for an empty-records panel with an image, a title line and a message line. The
 * setters store the text in the base-class fields and set a dirty bit: 0x1 for the title and 0x2
 * for the content. invalidateAll sets 0x4 for a full pass, and executeBindings then updates only
 * the views whose bits are set. The message line falls back to a string resource whenever the
 * content is null or empty.
 */
package com.walletconnect;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zendetor.gui.R;
import com.zendetor.gui.BR;

public class EmptyRecordBinding2 extends EmptyStateBaseBinding {
  @NonNull
  public final android.widget.ImageView ivEmpty;
  @NonNull
  public final android.widget.TextView tvNoRecord;
  @NonNull
  public final android.widget.TextView tvTitle;
  public long mDirtyFlags = -1L;

  public EmptyRecordBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots with no id map: the root layout at 0, then the image, message and title views at
    // slots 1 through 3, found by their layout tags.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
  }
  public EmptyRecordBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.RelativeLayout) bindings[0]
      );
    this.ivEmpty = (android.widget.ImageView) bindings[1];
    this.ivEmpty.setTag(null);
    this.tvNoRecord = (android.widget.TextView) bindings[2];
    this.tvNoRecord.setTag(null);
    this.tvTitle = (android.widget.TextView) bindings[3];
    this.tvTitle.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      if (BR.noRecordsTips == variableId) {
        // The noRecordsTips variable feeds setTitle, and noRecordsTitle feeds setContent.
        setTitle((java.lang.String) variable);
      }
      else if (BR.noRecordsTitle == variableId) {
        setContent((java.lang.String) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setTitle(@Nullable java.lang.String Title) {
    this.mTitle = Title;
    synchronized(this) {
        // Sets only the title bit, so the next pass rewrites tvTitle without recomputing the
        // message.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.noRecordsTips);
    super.requestRebind();
  }
  @Override
  public void setContent(@Nullable java.lang.String Content) {
    this.mContent = Content;
    synchronized(this) {
        // Sets the content bit, which drives both the message text and its fallback.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.noRecordsTitle);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Takes a snapshot of the flags and clears them under the lock. A setter called during this
    // pass then marks work for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean contentIsEmpty = false;
    java.lang.String noRecordText = null;
    java.lang.String title = this.mTitle;
    java.lang.String content = this.mContent;

    // Mask 0x6 means the content changed or a full pass is due. Example: setContent("") sets 0x2,
    // so contentIsEmpty is true and tvNoRecord shows the pn_no_record string; tvTitle is left
    // alone because 0x2 & 0x5 is zero.
    if ((dirtyFlags & 0x6L) != 0) {
        contentIsEmpty = TextUtils.isEmpty(content);
        if((dirtyFlags & 0x6L) != 0) {
            if(contentIsEmpty) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // falls back to the "no record" text when no content is set
        noRecordText = contentIsEmpty ? tvNoRecord.getResources().getString(R.string.pn_no_record) : content;
    }
    // The empty-state drawable is loaded only on a full pass, since no variable affects it.
    if ((dirtyFlags & 0x4L) != 0) {
        ImageBindingAdapter.loadDrawableImage(this.ivEmpty, AppCompatResources.getDrawable(this.ivEmpty.getContext(), R.drawable.pn_gf_empty), null);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        TextViewBindingAdapter.setText(this.tvNoRecord, noRecordText);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        TextViewBindingAdapter.setText(this.tvTitle, title);
    }
  }
}
