/*
 * Model behind the welcome screen. checkAppVersion sends the current version name to the server.
 * If the server reports a newer version, it stores that version's URL and offers the update
 * through the callback; otherwise it tells the callback to go to initialisation. findInitData
 * fetches the start-up configuration, spreads it into the InitInformation singleton and the OSS
 * configuration, then reports success. downloadNewVersion streams the update file and reports
 * progress. Both HTTP methods are entered through LogBeforeAspect closures, and errors reach the
 * callback's onFailed after the loading dialog is dismissed.
 */
package com.quaviren.real_estate.activity.welcome;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.quaviren.annotations.runtime.log.LogBefore;
import com.quaviren.aspectjtest.log_aop.LogBeforeAspect;
import com.quaviren.logger.Logger;
import com.quaviren.mvp.base.Module;
import com.quaviren.real_estate.BuildConfig;
import com.quaviren.real_estate.bean.RespondentSelectItem;
import com.quaviren.real_estate.bean.UpdateBean;
import com.quaviren.real_estate.bean.init.BranchBean;
import com.quaviren.real_estate.bean.init.EvaluationFormBaseData;
import com.quaviren.real_estate.bean.init.EvaluationFormItem;
import com.quaviren.real_estate.bean.init.InitInformation;
import com.quaviren.real_estate.http.HttpResult;
import com.quaviren.real_estate.http.HttpUtils;
import com.quaviren.real_estate.utils.JsonUtil;
import com.quaviren.rxhttp.HttpConfig;
import com.quaviren.rxhttp.download.DownloadManager;
import com.quaviren.rxhttp.exception.ApiException;
import com.quaviren.rxhttp.exception.ExceptionEngine;
import com.teldavo.oss.OSSConfig;
import com.teldavo.oss.OssService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

class WelcomeModule extends Module<IWelcomeModuleCallback> {
    // AspectJ join points of findInitData and checkAppVersion
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    /**
     * Used only when handleOssSetting initialises the OSS client, so it should be set through
     * setContext before findInitData runs.
     */
    Context context;
    /**
     * Null until checkAppVersion finds a newer version; getUrl returns it so the screen can start
     * the download.
     */
    private String newVersionUrl;
    private boolean isDone = false;
    private String versionName = "";

    private boolean isRequired = false;

    static {
        ajc$preClinit();
    }

    /**
     * Builds the join point descriptors for findInitData and checkAppVersion once, when the class
     * loads.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("WelcomeModule.java", WelcomeModule.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "findInitData", "com.quaviren.real_estate.activity.welcome.WelcomeModule", "", "",
                        "", "void"), 76);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "checkAppVersion", "com.quaviren.real_estate.activity.welcome.WelcomeModule", "",
                        "", "", "void"), 117);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    String getUrl(){
        return newVersionUrl;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public void setRequired(boolean required) {
        isRequired = required;
    }

    //region http

    // body of findInitData, run by the log aspect
    static final void findInitData_aroundBody0(WelcomeModule ajc$this, JoinPoint point) {
        // The request runs on the io scheduler and its results arrive on the main thread. The
        // loading dialog opens on subscribe and is closed either on completion or in the error
        // consumer.
        HttpUtils.getInstance().getRetrofit("http://backend.example/console/api/v1/")
                .create(InitApi.class)
                .initApp()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> ajc$this.getDataCallback().showLoadingDialog())
                .doOnComplete(ajc$this.getDataCallback()::dismissLoadingDialog)
                .map(result -> {
                    // Because map comes after observeOn, the whole body is parsed and handled on
                    // the main thread. A false STS turns into an ApiException carrying MSG and
                    // CODE, which goes to the error consumer.
                    HttpResult httpResult = HttpUtils.mapperResult(result.string());
                    if (!httpResult.isSTS()) throw new ApiException(httpResult.getMSG(), httpResult.getCODE());
                    JSONObject data = new JSONObject(httpResult.getDATA());

                    // Each handler writes its own part of InitInformation. An exception in any of
                    // them skips the ones after it and goes to the error consumer. Only the OSS
                    // step catches its own errors.
                    ajc$this.handleTaskStateMessage(data);
                    ajc$this.handleEvaluationFormData(data.optJSONObject("form_define"));
                    ajc$this.handleBranchList(data);
                    ajc$this.handleAssetTypeTextData(data);
                    ajc$this.handleRespondentTypeList(data);
                    ajc$this.handleAssetCertTypeData(data);
                    ajc$this.handleAssetStateData(data);
                    // The system_define value is passed as a raw string, and handleOssSetting
                    // parses it itself.
                    ajc$this.handleOssSetting(data, data.optString("system_define"));
                    return InitInformation.getInstance();
                })
                .subscribe(result -> ajc$this.getDataCallback().onSuccess(), throwable -> {
                    throwable.printStackTrace();
                    ajc$this.getDataCallback().dismissLoadingDialog();
                    ajc$this.getDataCallback().onFailed(ExceptionEngine.exceptionHandler(throwable));
                });
    }

    @LogBefore
    void findInitData() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            LogBeforeAspect aspect = LogBeforeAspect.aspectOf();
            Object[] state = {this, point};
            aspect.beforeMethodCall(new WelcomeModule$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // body of checkAppVersion, run by the log aspect
    static final void checkAppVersion_aroundBody2(WelcomeModule ajc$this, JoinPoint point) {
        // Uses the default Retrofit base and sends BuildConfig.VERSION_NAME as the version query
        // parameter.
        HttpUtils.getInstance().getRetrofit()
                .create(InitApi.class)
                .checkAppVersion(BuildConfig.VERSION_NAME)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable ->  ajc$this.getDataCallback().showLoadingDialog())
                .doOnNext(result -> ajc$this.getDataCallback().dismissLoadingDialog())
                .map(result -> {
                    String json = result.string();
                    JSONObject object = new JSONObject(json);
                    if (!object.optBoolean("STS")) throw new ApiException(object.optString("MSG"), object.optInt("CODE"));
                    JSONObject data = object.optJSONObject("DATA");
                    // If DATA is missing, or has no update_version object, map returns true and
                    // the subscriber calls gotoInit. For example, DATA {} leads straight to
                    // gotoInit.
                    if (data != null){
                        if (data.optJSONObject("update_version") != null){
                            // The update_version object is read back as a string and parsed into
                            // UpdateBean, and isNewVersion compares it with the running version
                            // name.
                            UpdateBean updateBean = JsonUtil.getInstance().getGson().fromJson(data.optString("update_version"), UpdateBean.class);
                            if (updateBean.isNewVersion(BuildConfig.VERSION_NAME)){
                                ajc$this.newVersionUrl = updateBean.getFilePath();
                                // isRequired is isMust != 0, so isMust 1 or 2 makes the update
                                // required and 0 makes it optional. Returning false then keeps
                                // gotoInit from being called.
                                ajc$this.getDataCallback().downloadNewVersion(updateBean.getIsMust() != 0, ajc$this.newVersionUrl, updateBean.getVersion(), updateBean.getRemark());
                                return false;
                            }
                        }
                    }
                    return true;
                })
                .subscribe(check -> {
                    // A false value means an update was offered instead, so initialisation waits.
                    if (check){
                        ajc$this.getDataCallback().gotoInit();
                    }
                    }, throwable -> {
                        throwable.printStackTrace();
                        ajc$this.getDataCallback().dismissLoadingDialog();
                        ajc$this.getDataCallback().onFailed(ExceptionEngine.exceptionHandler(throwable));
                });
    }

    @LogBefore
    void checkAppVersion(){
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
            LogBeforeAspect aspect = LogBeforeAspect.aspectOf();
            Object[] state = {this, point};
            aspect.beforeMethodCall(new WelcomeModule$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    //endregion

    void downloadNewVersion(String url){
        // HttpConfig combines the fixed download host with the given path, and startDownload then
        // reads the resulting URL back from HttpConfig.
        HttpConfig.init("https://download.example/", url);
        DownloadManager.getInstance().setListener(new DownloadManager.ProgressListener() {
            @Override
            public void progress(long read, long contentLength, boolean done) {
                // Progress is reported only while not done and while the length is known (above
                // zero), which also keeps the division safe. Example: read 512 of 2048 gives
                // 512*100/2048 = 25 percent. Multiplying before dividing keeps whole-percent
                // precision in long arithmetic.
                if (!done && contentLength > 0){
                    Logger.d("download", read * 100 / contentLength + "%");
                    getDataCallback().onDownloadProgress((int) ((read * 100)/(contentLength)));
                }
            }

            @Override
            public void finish() {
                getDataCallback().onDownloadSuccess();
            }

            @Override
            public void error(ApiException e) {
                getDataCallback().onFailed(e);
            }
        });
        DownloadManager.getInstance().startDownload(HttpConfig.getInstance().getDownloadUrl());
    }

    //region private mathod

    private void handleAssetTypeTextData(JSONObject object){
        // optJSONObject gives null when the key is missing or is not an object, and that null is
        // stored as it is.
        JSONObject data = object.optJSONObject("asset_type");
        InitInformation.getInstance().setAssetTypeTextJson(data);
    }

    private void handleTaskStateMessage(JSONObject object) {
        JSONObject jsonObject = object.optJSONObject("task_status_define");
        // Only the four recognised keys set a code, and any other keys are skipped. Each value is
        // read as a string, so a numeric code is stored as its text.
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()){
            String next = iterator.next();
            if (next.equals("running")){
                InitInformation.getInstance().setRUNNING_CODE(jsonObject.optString(next));
            }else if (next.equals("pending")){
                InitInformation.getInstance().setPENDING_CODE(jsonObject.optString(next));
            }else if (next.equals("done")){
                InitInformation.getInstance().setDONE_CODE(jsonObject.optString(next));
            }else if (next.equals("pending_approve")){
                InitInformation.getInstance().setAPPROVE_CODE(jsonObject.optString(next));
            }
        }
    }

    private void handleBranchList(JSONObject object) {
        String branchInfoStr = object.optString("branch_list");
        List<BranchBean> branchBeanList = JsonUtil.getInstance().getGson().fromJson(branchInfoStr, new TypeToken<List<BranchBean>>() {}.getType());
        // A default-constructed BranchBean is put at index 0, so the server's first branch ends up
        // at index 1.
        branchBeanList.add(0, new BranchBean());
        InitInformation.getInstance().setBranchBeans(branchBeanList);
    }

    private void handleEvaluationFormData(JSONObject object) {
        // The object passed in is form_define, and its evaluation value is the list parsed here.
        String formDefinitionStr = object.optString("evaluation");
        List<EvaluationFormBaseData> evaluationFormBaseDataList = JsonUtil.getInstance().getGson().fromJson(formDefinitionStr, new TypeToken<List<EvaluationFormBaseData>>() {}.getType());
        HashMap<Integer, List<EvaluationFormItem>> evaluationMap = new HashMap<>();
        for (EvaluationFormBaseData baseData : evaluationFormBaseDataList){
            // Entries are keyed by asset type, so a later entry with the same type replaces an
            // earlier one.
            evaluationMap.put(baseData.getAssetType(), baseData.generateFormList());
        }
        InitInformation.getInstance().setEvaluationMap(evaluationMap);
    }

    private void handleRespondentTypeList(JSONObject object) {
        String respondentTypeStr = object.optString("respondent_type");
        List<RespondentSelectItem> selectItemList = JsonUtil.getInstance().getGson().fromJson(respondentTypeStr, new TypeToken<List<RespondentSelectItem>>() {}.getType());
        InitInformation.getInstance().setRespondentTypeList(selectItemList);
    }

    private void handleAssetStateData(JSONObject object){
        JSONObject data = object.optJSONObject("asset_state");
        InitInformation.getInstance().setAssetStateTextJson(data);
    }

    private void handleAssetCertTypeData(JSONObject object){
        JSONObject data = object.optJSONObject("assets_cert_type");
        InitInformation.getInstance().setAssetCertTypeTextJson(data);
    }

    private void handleOssSetting(JSONObject object, String initDefine) {
        String ossStr = object.optString("oss_server");
        try {
            // system_define is parsed first, then the value under its OSS key, which optString
            // returns as a JSON string whether the server sent it as an object or as text.
            JSONObject jsonObject = new JSONObject(initDefine);
            String oss = jsonObject.optString("aliyun_oss_api");
            JSONObject ossJsonObject = new JSONObject(oss);
            String bucket = ossJsonObject.optString("bucket");
            String ossUrl = ossJsonObject.optString("oss_url");
            // A build type of exactly debug selects DEBUG, and any other build type selects
            // RELEASE.
            int status = BuildConfig.BUILD_TYPE.equals("debug") ? OSSConfig.DEBUG : OSSConfig.RELEASE;
            OSSConfig.init(status);//状态
            OSSConfig.getInstance().setOss(ossStr);//节点
            OSSConfig.getInstance().setBucket(bucket);//存储空间
            OSSConfig.getInstance().setOssDownlaodUrl(ossUrl);
            // The client is initialised last, after the node, bucket and download URL are set,
            // using the context given to setContext.
            OssService.getInstance().initClient(context);
        } catch (Exception ignore) {}
    }

    /**
     * The same unchecked rethrow helper as the activity's, used by the two logged methods.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    //endregion
}
