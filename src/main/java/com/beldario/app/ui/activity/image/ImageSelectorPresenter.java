/*
 * Reads images from the device media store and groups them into folders for a picker, then turns
 * the picked images into saved copies. loadImageFolders builds an all-images entry followed by one
 * entry per parent directory, using queryImages, extractFolderName and findOrAddFolder, and hands
 * the result to the view. processImages decodes each chosen path in order, saves it through
 * ImageUtils and delivers every saved result to the view as one list. Both chains show loading on
 * subscribe. They hide it with true on completion or false on error, and both are tied to the view
 * lifecycle.
 */
package com.beldario.app.ui.activity.image;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.beldario.app.R;
import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.ImageBean;
import com.beldario.app.bean.ImageFolderBean;

import app.request.RxSchedulers;

import app.util.ImageUtils;
import app.util.LogUtils;
import app.util.StringUtils;
import app.util.VersionUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import selector.ImageSelectorContract;
import selector.ImageSelectorView;

public class ImageSelectorPresenter extends BaseRxPresenter<ImageSelectorView> implements ImageSelectorContract {

	/**
	 * These are the columns requested from the media store. queryImages looks each one up by name,
	 * so every column it reads must stay listed here.
	 */
	public static final String[] PROJECTION = {
			MediaStore.Files.FileColumns._ID,
			MediaStore.MediaColumns.DATA,
			MediaStore.MediaColumns.DISPLAY_NAME,
			MediaStore.MediaColumns.DATE_ADDED,
			MediaStore.MediaColumns.MIME_TYPE,
			MediaStore.MediaColumns.SIZE};

	public ImageSelectorPresenter(ImageSelectorView view) {
		super(view);
	}

	/**
	 * 判断文件是否存在
	 */
	public final boolean fileExists(String path) {
		// 获取文件对象
		File f = new File(path);
		// 根据文件对象判断是否存在
		return f.exists();
	}

	/**
	 * 取出后缀名
	 */
	public final String getFileExtension(String fname) {
		// Null or empty names give an empty extension. Otherwise the text after the last dot is
		// returned: "a.jpg" gives "jpg", while "a." and "abc" both give "".
		if (fname == null || fname.length() <= 0) {
			return "";
		}

		int i = fname.lastIndexOf('.');

		if (i > -1 && i < fname.length() - 1) {
			return fname.substring(i + 1);
		}

		return "";
	}

	/**
	 * 从媒体库查询图片列表
	 */
	public final List<ImageBean> queryImages() {
		List<ImageBean> list = new ArrayList<>();
		Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		ContentResolver mContentResolver = getView().getContext().getContentResolver();
		// Only rows with a size above zero are requested, newest first by date added, so the
		// returned list and each folder built from it keep that order.
		Cursor cursor = mContentResolver.query(mImageUri,
				PROJECTION,
				MediaStore.Images.Media.SIZE + ">0",
				null,
				MediaStore.Images.Media.DATE_ADDED + " desc");
		if (cursor != null) {
			try {
			while (cursor.moveToNext()) {
				long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
				// 图片路径
				String imgPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
				// 图片文件名
				String imgName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
				long imgDateAdd = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
				String imgMimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));

				// 根据id生成图片的content uri
				Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);

				// 过滤后缀为downloading的文件
				if (!"downloading".equals(getFileExtension(imgPath))) {
					// 只添加存在的文件
					if(imgPath != null && fileExists(imgPath)) {
						// Each kept image carries both its file path, which is used later for
						// folder grouping, and the content uri built from its row id.
						ImageBean object = new ImageBean(imgName, imgPath, contentUri);
						list.add(object);
					}
				}
			}
			} finally {
				// Closing in finally releases the cursor even if reading a row throws.
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * Scans the list linearly and returns the first folder with the same name. On a miss it
	 * appends a new folder to the caller's list, so repeated calls with one name share one entry.
	 */
	public final ImageFolderBean findOrAddFolder(String folderName, List<ImageFolderBean> list) {
		if (!list.isEmpty()) {
			for (int i = 0; i < list.size(); i++) {
				ImageFolderBean object = list.get(i);
				if (folderName.equals(object.getName())) {
					return object;
				}
			}
		}

		ImageFolderBean object = new ImageFolderBean(folderName);
		list.add(object);
		return object;
	}

	/**
	 * 提先文件夹名称
	 *
	 * @param filePath 文件路径
	 * @return 文件夹名称
	 */
	public final String extractFolderName(String filePath) {
		// The parent directory is the second-to-last path segment, so "/storage/DCIM/Camera/a.jpg"
		// gives "Camera". A blank path, or one with no separator, gives "", which loadImageFolders
		// treats as having no folder.
		if (!StringUtils.isBlank(filePath)) {
			String[] strings = filePath.split(File.separator);
			if (strings.length >= 2) {
				return strings[strings.length - 2];
			}
		}
		return "";
	}

	/**
	 * 初始化图片文件夹
	 */
	public void loadImageFolders() {
		Observable.create(new ObservableOnSubscribe<List<ImageBean>>() {
			@Override
			public void subscribe(ObservableEmitter<List<ImageBean>> emitter) throws Throwable {
				// The media store query runs only when the chain is subscribed, not when
				// loadImageFolders is called.
				emitter.onNext(queryImages());
				emitter.onComplete();
			}
		})
				.map(new Function<List<ImageBean>, List<ImageFolderBean>>() {
					@Override
					public List<ImageFolderBean> apply(List<ImageBean> imageList) throws Throwable {
						List<ImageFolderBean> list = new ArrayList<>();

						String titleName = getView().getContext().getString(R.string.yijiandakai);
						// The first entry always holds the full image list under a localized
						// title, ahead of any per-directory folder.
						list.add(new ImageFolderBean(titleName, imageList));

						if (null != imageList && !imageList.isEmpty()) {
							for (int index = 0; index < imageList.size(); index++) {
								String imgPath = imageList.get(index).getImagePath();
								String folderName = extractFolderName(imgPath);
								// An image whose path yields no directory name appears only in the
								// first entry.
								if (!StringUtils.isBlank(folderName)) {
									ImageFolderBean object = findOrAddFolder(folderName, list);
									object.addImage(imageList.get(index));
								}
							}
						}
						return list;
					}
				})
				.compose(RxSchedulers.ioToMainTransformer())
				.to(bindToLifecycle())
				.subscribe(new Observer<List<ImageFolderBean>>() {
					@Override
					public void onSubscribe(Disposable d) {
						getView().showLoading();
					}

					@Override
					public void onNext(List<ImageFolderBean> list) {
						getView().showFolders(list);
					}

					@Override
					public void onError(Throwable throwable) {
						getView().hideLoading(false);
					}

					@Override
					public void onComplete() {
						getView().hideLoading(true);
					}
				});
	}

	@Override
	public void processImages(final List<String> imageList, final boolean flag) {
		// concatMap subscribes to one path at a time, so the saved results come out in the same
		// order as imageList.
		Observable.fromIterable(imageList)
				.concatMap(new Function<String, ObservableSource<String>>() {
					@Override
					public ObservableSource<String> apply(final String path) throws Throwable {
						return Observable.create(new ObservableOnSubscribe<String>() {
							@Override
							public void subscribe(ObservableEmitter<String> emitter) throws Throwable {
								LogUtils.logError("=====concatMap====" + path);
								Bitmap bitmap;
								// When VersionUtils.isAndroidQ returns true, each entry is parsed
								// as a uri. Otherwise it is decoded as a file path.
								if (VersionUtils.isAndroidQ()) {
									bitmap = ImageUtils.loadBitmapFromUri(getView().getContext(), Uri.parse(path));
								} else {
									bitmap = BitmapFactory.decodeFile(path);
								}
								emitter.onNext(ImageUtils.saveBitmap(getView().getContext(), bitmap, true, flag));
								emitter.onComplete();
							}
						});
					}
				})
				.buffer(imageList.size())
				.compose(RxSchedulers.ioToMainTransformer())
				.to(bindToLifecycle())
				.subscribe(new Observer<List<String>>() {
					@Override
					public void onSubscribe(Disposable d) {
						LogUtils.logError("=====onSubscribe====");
						getView().showLoading();
					}

					@Override
					public void onNext(List<String> images) {
						LogUtils.logError("=====onNext====");
						getView().onImagesChosen(images);
					}

					@Override
					public void onError(Throwable throwable) {
						LogUtils.logError("=====onError====" + throwable.getMessage());
						// A failure while decoding or saving any image ends the whole chain, and
						// the buffered results are dropped, so no partial list reaches the view.
						getView().hideLoading(false);
					}

					@Override
					public void onComplete() {
						LogUtils.logError("=====onComplete====");
						getView().hideLoading(true);
					}
				});
	}
}
