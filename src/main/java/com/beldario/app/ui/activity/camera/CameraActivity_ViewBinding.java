/*
 * Binds CameraActivity's view fields to views in its layout, routes clicks on five of them to
 * onClick, and undoes both in unbind. The constructor looks up each required view by id and fails
 * with the quoted field description if the view is missing or of the wrong type. It keeps each
 * clickable view so unbind can detach its listener. unbind is allowed once: it nulls target first,
 * then clears the activity's fields and listeners before the superclass unbinds.
 */
package com.beldario.app.ui.activity.camera;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.cropper.CropImageView;

public class CameraActivity_ViewBinding extends SimpleActivity_ViewBinding {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  public CameraActivity target;

  /**
   * These five views are kept only so unbind can remove the listeners set on them.
   */
  public View flashView;
  public View cancelSaveView;
  public View saveView;
  public View photoView;
  public View cancelView;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mPreviewLayout = Utils.findRequiredViewAsType(source, R.id.flContentLayout, "field 'mPreviewLayout'", FrameLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.llContentLayout, "field 'mContentLayout'", LinearLayout.class);
    target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.flTipLayout, "field 'mTipLayout'", RelativeLayout.class);
    target.mMaskImage = Utils.findRequiredViewAsType(source, R.id.ivMask, "field 'mMaskImage'", ImageView.class);
    target.mCropImage = Utils.findRequiredViewAsType(source, R.id.cropImage, "field 'mCropImage'", CropImageView.class);
    // Clickable views are found first and cast second, so the same view also gets the listener.
    // The description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.ivFlash, "field 'mFlashImage' and method 'onClick'");
    target.mFlashImage = Utils.castView(view, R.id.ivFlash, "field 'mFlashImage'", ImageView.class);
    flashView = view;
    // DebouncingOnClickListener filters repeated clicks before calling onClick, where
    // ClickThrottle checks again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mConfirmLayout = Utils.findRequiredViewAsType(source, R.id.rlConfirmLayout, "field 'mConfirmLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivCancleSave, "field 'mCancleSaveImage' and method 'onClick'");
    target.mCancleSaveImage = Utils.castView(view, R.id.ivCancleSave, "field 'mCancleSaveImage'", ImageView.class);
    cancelSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSave, "field 'mSaveImage' and method 'onClick'");
    target.mSaveImage = Utils.castView(view, R.id.ivSave, "field 'mSaveImage'", ImageView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPhotoLayout = Utils.findRequiredViewAsType(source, R.id.rlPhotoLayout, "field 'mPhotoLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivTakePhoto, "field 'mPhotoImage' and method 'onClick'");
    target.mPhotoImage = Utils.castView(view, R.id.ivTakePhoto, "field 'mPhotoImage'", ImageView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'mCancleButton' and method 'onClick'");
    target.mCancleButton = Utils.castView(view, R.id.btnCancel, "field 'mCancleButton'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreviewLayout = null;
    target.mContentLayout = null;
    target.mTipLayout = null;
    target.mMaskImage = null;
    target.mCropImage = null;
    target.mFlashImage = null;
    target.mConfirmLayout = null;
    target.mCancleSaveImage = null;
    target.mSaveImage = null;
    target.mPhotoLayout = null;
    target.mPhotoImage = null;
    target.mCancleButton = null;

    // Removing the listeners stops these views from holding the activity through the captured
    // target.
    flashView.setOnClickListener(null);
    flashView = null;
    cancelSaveView.setOnClickListener(null);
    cancelSaveView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    // The superclass clears its own bindings last.
    super.unbind();
  }
}
