/*
 * Static entry point that builds the SDK's album, multi-edit and rich-edit components from an
 * Activity or fragment plus a TuSdkComponentDelegate. Each method hands construction to the
 * component class's own factory and returns the result. Some methods also configure it first, such
 * as the album selection limit or the image list. Further settings are applied through the
 * returned component.
 */
package org.lasque.tusdk.geev2;

import android.app.Activity;

import java.util.List;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdk.geev2.impl.components.TuAlbumComponent;
import org.lasque.tusdk.geev2.impl.components.TuAlbumMultipleComponent;
import org.lasque.tusdk.geev2.impl.components.TuEditMultipleComponent;
import org.lasque.tusdk.geev2.impl.components.TuRichEditComponent;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.modules.components.TuSdkComponent.TuSdkComponentDelegate;
import org.lasque.tusdk.modules.components.edit.TuDraftImageWrap;

/**
 * TuSdk Gee V2 
 * 
 * 1.Component 的入口类Gee
 * 2.为了防止Gee类过载 Gee 类中仅提供入口的公共方法
 * 3.其他方法通过Component 的成员变量调用
 *
 */

public class TuSdkGeeV2 {
	/**
	 * Fixed version string exposed as a public constant.
	 */
	public final static String GEEV2_VERSION = "1.0.0";
	 /** 相册单选Fragment */
	public static TuAlbumComponent albumCommponent(Activity activity,
			TuSdkComponentDelegate delegate) {
		// Plain pass-through; the cast assumes the factory builds a TuAlbumComponent.
		return (TuAlbumComponent) TuAlbumComponent.component(activity,
				delegate);
	}
	
	 /** 图片多选Fragment,默认最大可选择1张图片 */
	public static TuAlbumMultipleComponent albumMultipleCommponent(Activity activity,
			TuSdkComponentDelegate delegate) {
		TuAlbumMultipleComponent component = (TuAlbumMultipleComponent) TuAlbumMultipleComponent.component(activity,
				delegate);
		// Caps selection at one image, so this overload behaves as single selection through the
		// multi-select UI.
		component.componentOption().albumListOption().setMaxSelection(1);
		return component;
	}
	
	/** 图片多选Fragment,设置最大可选择图片 */
	public static TuAlbumMultipleComponent albumMultipleCommponent(Activity activity,
			TuSdkComponentDelegate delegate, int maxNum) {
		TuAlbumMultipleComponent component = (TuAlbumMultipleComponent) TuAlbumMultipleComponent.component(activity,
				delegate);
		// maxNum is passed through unchecked, so any range limits rest with setMaxSelection.
		component.componentOption().albumListOption().setMaxSelection(maxNum);
		return component;
	}
	
	/**
	 * 通过草稿封装列表初始化编辑Fragment
	 * 
	 * @param imageList
	 *            草稿封装列表
	 */
	public static TuEditMultipleComponent editMultipleCommponentWithDraftImageList(List<TuDraftImageWrap> imageList,
			Activity activity,
			TuSdkComponentDelegate delegate){
		// The draft list goes straight to the factory; this method does no extra setup.
		return TuEditMultipleComponent.componentWithDraftImageList(activity,
				imageList,
				delegate);
	}
	
	/**
	 * 通过图片信息封装列表初始化编辑Fragment
	 * 
	 * @param list
	 *            图片信息封装列表
	 */
	public static TuEditMultipleComponent editMultipleCommponentWithImageSqlInfoList(List<ImageSqlInfo> list,
			Activity activity,
			TuSdkComponentDelegate delegate){
		TuEditMultipleComponent component = TuEditMultipleComponent.componentWithImageSqlInfoList(activity,
				list,
				delegate);
		// The list is given to the factory and then set again on the component, so the component
		// holds it even if the factory does not keep it.
		component.setImageSqlInfoList(list);
		return component;
	}

	/**
	 * 通过取图结果初始化编辑Fragment
	 * 
	 * @param result 取图结果
	 */
	public static TuEditMultipleComponent editMultipleCommponentWithResult(TuSdkResult result,
			Activity activity,
			TuSdkComponentDelegate delegate){
		// Note the argument order differs here: the result comes first, then activity and
		// delegate.
		return TuEditMultipleComponent.componentWithResult(result,activity,delegate);
	}

	/** 图文编辑Fragment  */
	public static TuRichEditComponent richEditCommponent(Activity activity,
			TuSdkComponentDelegate delegate) {

		// Same rich-edit component as the fragment overload below, anchored to an Activity.
		return TuRichEditComponent.component(activity,delegate);
	}
	
	/** 图文编辑Fragment  */
	public static TuRichEditComponent richEditCommponent(TuFragment fragment,
			TuSdkComponentDelegate delegate) {

		// Fragment-hosted variant; the component is built from the TuFragment instead of an
		// Activity.
		return TuRichEditComponent.component(fragment,delegate);
	}

}
