/*
 * Holds the state of one asset's detail screen and runs three server calls through AssetApi:
 * loading the detail with its grade list, submitting newly added photos, and changing the grade.
 * Each call runs the request on the io scheduler, parses the STS/MSG/CODE envelope on the main
 * thread, and reports through getDataCallback(). imageList holds the stored photos and
 * showImageList the displayed ones. Only the displayed entries past imageList's size are
 * submitted, so the displayed list must begin with the stored photos. changeAssetGrade indexes
 * gradeList, so requestAssetDetail must have filled it first.
 */
package com.quaviren.real_estate.activity.client.detail.asset;

import android.annotation.SuppressLint;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.quaviren.logger.Logger;
import com.quaviren.mvp.base.Module;
import com.quaviren.real_estate.activity.client.AssetApi;
import com.quaviren.real_estate.bean.asset.AssetDetail;
import com.quaviren.real_estate.bean.asset.grade.AssetGrade;
import com.quaviren.real_estate.bean.asset.grade.IAssetGrade;
import com.quaviren.real_estate.bean.user.CurrentUser;
import com.quaviren.real_estate.http.HttpUtils;
import com.quaviren.real_estate.http.upyun.ImageListBean;
import com.quaviren.real_estate.pic.ImageBeanInterface;
import com.quaviren.real_estate.utils.AppUtils;
import com.quaviren.real_estate.utils.JsonUtil;
import com.quaviren.real_estate.utils.ToastUtils;
import com.quaviren.rxhttp.exception.ApiException;
import com.quaviren.rxhttp.exception.ExceptionEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AssetDetailModule extends Module<IAssetDetailPresenter> {

	private static final String TAG = "AssetDetailModule";

	private String taskId = "";
	private String assetUid = "";
	/**
	 * taskId and assetId are sent as request arguments as they stand, so their setters must run
	 * before requestAssetDetail.
	 */
	private String assetId = "";
	private String cid = "";
	/**
	 * 资产等级列表
	 */
	private List<IAssetGrade> gradeList = new ArrayList<>();

	/**
	 * 已有的照片列表
	 */
	private List<ImageBeanInterface> imageList = new ArrayList<>();

	/**
	 * 用于展示的照片信息
	 */
	private List<ImageListBean> showImageList = new ArrayList<>();

	/**
	 * Only stored and returned here; none of the requests in this class read it.
	 */
	private LatLng location;

	public List<IAssetGrade> getGradeList() {
		return gradeList;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getAssetId() {
		return assetId;
	}

	public void setAssetId(String assetId) {
		this.assetId = assetId;
	}

	public LatLng getLocation() {
		return location;
	}

	public void setLocation(LatLng location) {
		this.location = location;
	}

	/**
	 * Copies into the existing list rather than replacing it, so a list obtained earlier from
	 * getImageList stays current. Its size marks where new photos start in showImageList.
	 */
	public void setImageList(List<ImageBeanInterface> list) {
		imageList.clear();
		imageList.addAll(list);
	}

	/**
	 * Returns the live list, not a copy, so changes made through it are what submitPictureChange
	 * and generateImageUrlList read.
	 */
	public List<ImageListBean> getShowImageList() {
		return showImageList;
	}

	List<ImageBeanInterface> getImageList() {
		return imageList;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getAssetUid() {
		return assetUid;
	}

	public void setAssetUid(String assetUid) {
		this.assetUid = assetUid;
	}

	/**
	 * 请求数据
	 */
	@SuppressLint("CheckResult")
	void requestAssetDetail() {
		Logger.d(TAG, "get asset detail");
		HttpUtils.getInstance().getRetrofit()
				.create(AssetApi.class)
				.getAssetDetail(CurrentUser.getUser().getUserUid(), CurrentUser.getUser().getToken(), taskId, assetId)
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(responseBody -> {
					String jsonData = responseBody.string();
					JSONObject json = new JSONObject(jsonData);
					// A missing or false STS raises an ApiException carrying MSG and CODE, which
					// reaches the error consumer and onFailed.
					boolean isOk = json.optBoolean("STS");
					if (!isOk) {
						throw new ApiException(json.optString("MSG"), json.optInt("CODE"));
					}
					String data = json.optString("DATA");
					JSONObject assetJson = new JSONObject(data);
					String gradeListStr = assetJson.optString("grade_list");
					// A missing grade_list gives an empty string, which Gson turns into null.
					// Together with the size check, this means a missing or empty list keeps the
					// grades from an earlier load.
					List<AssetGrade> list = JsonUtil.getInstance()
							.getGson()
							.fromJson(gradeListStr,
									new TypeToken<List<AssetGrade>>() {
									}.getType());
					if (list != null && list.size() > 0) {
						gradeList.clear();
						gradeList.addAll(list);
					}
					String assetInfoStr = assetJson.optString("asset_info");
					// If asset_info is missing, Gson yields null, which RxJava rejects as a map
					// result, so that case also ends in onFailed.
					return JsonUtil.getInstance().getGson().fromJson(assetInfoStr, AssetDetail.class);
				})
				.subscribe(
						assetDetail -> {
							getDataCallback().onSuccess(assetDetail);
						},
						throwable -> {
							throwable.printStackTrace();
							getDataCallback().onFailed(ExceptionEngine.exceptionHandler(throwable));
						});
	}

	/**
	 * 提交图片修改
	 */
	@SuppressLint("CheckResult")
	void submitPictureChange() {
		JSONArray jsonArray = new JSONArray();

		try {
			// 只提交新添加的照片
			for (int i = getImageList().size(); i < getShowImageList().size(); i++) {
				ImageListBean bean = getShowImageList().get(i);
				JSONObject json = new JSONObject();
				json.put("image_key", "real_estate");
				json.put("image_url", bean.getImage_url());
				json.put("image_source", 0);
				jsonArray.put(json);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			getDataCallback().onFailed(ExceptionEngine.exceptionHandler(e));
			return;
		}
		// The array text is URL-encoded with the platform default charset before it goes out as
		// the image list argument.
		String imageList = URLEncoder.encode(jsonArray.toString());
		HttpUtils.getInstance()
				.getRetrofit()
				.create(AssetApi.class)
				.submitPictureChange(CurrentUser.getUser().getUid(),
						CurrentUser.getUser().getToken(),
						assetId,
						imageList)
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(t -> getDataCallback().showLoadingDialog())
				.doOnComplete(() -> getDataCallback().dismissLoadingDialog())
				.map(responseBody -> {
					String jsonData = responseBody.string();
					JSONObject json = new JSONObject(jsonData);
					boolean isOk = json.optBoolean("STS");
					if (isOk) {
						return true;
					} else {
						// 提示错误信息
						ToastUtils.show(json.optString("MSG"), json.optInt("CODE"));
						return false;
					}
				})
				.subscribe(
						isSubmitted -> {
							if (isSubmitted) {
								getDataCallback().onSubmitSuccess();
								getDataCallback().dismissLoadingDialog();
							}
						},
						throwable -> {
							throwable.printStackTrace();
							getDataCallback().dismissLoadingDialog();
							getDataCallback().onFailed(ExceptionEngine.exceptionHandler(throwable));
						});
	}

	/**
	 * 修改资产等级
	 */
	@SuppressLint("CheckResult")
	void changeAssetGrade(int position) {

		HttpUtils.getInstance()
				.getRetrofit()
				.create(AssetApi.class)
				.editAssetGrade(CurrentUser.getUser().getUid(), CurrentUser.getUser().getToken(),
						assetId,
						gradeList.get(position).getAssetGradeUid())
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(t -> getDataCallback().showLoadingDialog())
				.doOnComplete(() -> getDataCallback().dismissLoadingDialog())
				.map(responseBody -> {
					String jsonData = responseBody.string();
					JSONObject json = new JSONObject(jsonData);
					boolean isOk = json.optBoolean("STS");
					if (isOk) {
						return true;
					} else {
						// 提示错误信息
						ToastUtils.show(json.optString("MSG"), json.optInt("CODE"));
						return false;
					}
				})
				.subscribe(
						isChanged -> {
							// Runs only when STS was true; a rejected change is signalled by the
							// toast in the map.
							if (isChanged) {
								getDataCallback().onGradeSubmit();
							}
						},
						throwable -> {
							throwable.printStackTrace();
							getDataCallback().dismissLoadingDialog();
							getDataCallback().onFailed(ExceptionEngine.exceptionHandler(throwable));
						});
	}

	ArrayList<String> generateImageUrlList() {
		ArrayList<String> urlList = new ArrayList<>();
		// Produces one entry per displayed photo in display order, each URL passed through
		// AppUtils.loadPictureUrlOrSize. A new list is returned on each call.
		for (ImageListBean bean : showImageList) {
			urlList.add(AppUtils.loadPictureUrlOrSize(bean.getImage_url(), ""));
		}
		return urlList;
	}
}
