/*
 * Uploads local files to Alibaba Cloud OSS and reports their addresses through a CommonBack. Every
 * entry point first posts to the getStsSignature endpoint, and its response carries the endpoint
 * domain, temporary STS credentials and the bucket, which are used to build an OSSClient and a
 * PutObjectRequest. Each file gets an object key under uploads/ chosen by media type (audio,
 * video, otherwise photo), and on success the listener receives a fixed address prefix joined to
 * that key. The list variants start all uploads at once, keep keys in input order, and report one
 * comma-joined string after every upload has succeeded.
 */
package com.ixvera.shengyan.oss;

import android.app.Activity;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ixvera.shengyan.common.AppConfig;
import com.ixvera.shengyan.widget.PhotoUtils;
import com.blankj.utilcode.util.LogUtils;
import com.example.framwork.noHttp.Bean.GeneralTypeResponse;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.FileUtil;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.ToastUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;

import java.util.List;

public class ImageUploadUtils {
    /**
     * Single shared object; the class has no other fields, so every call is independent of earlier
     * ones.
     */
    private static ImageUploadUtils instance;
    public static ImageUploadUtils getInstance(){
        // The first check skips the lock once the instance exists; the second check, under the
        // lock, stops a thread that waited for the lock from creating another object.
        if (instance == null) {
            synchronized (ImageUploadUtils.class) {
                if (instance == null) {
                    instance = new ImageUploadUtils();
                }
            }
        }
        return instance;
    }

    //上传单个文件

    public void imageUpload(Activity mActivity, String localMedia, CommonBack<String> slistener){
        //上传获取密钥
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("/api/v1/common/getStsSignature"))
                .setLoading(true)
                .build().postAsync(new ICallback<GeneralTypeResponse<ImageUploadOssSetBean>>() {
            // Runs when the signature request succeeds; everything below uses this one response,
            // so endpoint, credentials and bucket all come from a single call.
            @Override
            public void onSuccess(GeneralTypeResponse<ImageUploadOssSetBean> response) {
                //文件大小为0说明文件已损坏
                long size = FileUtil.getInstance().getFileSizeL(mActivity, localMedia);
                // An empty file counts as damaged. This overload then shows a toast and returns
                // without calling the listener.
                if (size == 0) {
                    ToastUtil.show(mActivity, "所选图片已损坏");
                    return;
                }

                //用服务器返回的STS凭证配置阿里云oss
                String mEndpoint = response.data.getDomain();
                // The key id, secret and security token from the response authenticate the client;
                // the domain from the same response is used as the endpoint.
                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                        response.data.getAccessKeyId(), response.data.getAccessKeySecret(), response.data.getSecurityToken());


                //定义oss 配置
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(35000); // 连接超时
                conf.setSocketTimeout(35000); // socket超时
                conf.setMaxConcurrentRequest(10); // 最大并发请求数
                conf.setMaxErrorRetry(2); // 失败后最大重试次数
                // The client gets the application context rather than the Activity itself.
                OSS oss = new OSSClient(mActivity.getApplicationContext(), mEndpoint, credentialProvider, conf);

                //按时间生成对象名，避免重名
                String objectKey = "";
                // Audio is tested before video and everything else falls through to photo, so the
                // extension in the key (.mp3, .mp4 or .png) is fixed by category, not taken from
                // the local file.
                if (MediaFile.isAudioFileType(localMedia)) {
                    //音频
                    objectKey = "uploads/audio/" + DateUtils.getCreateFileName() + "_file.mp3";
                } else if (MediaFile.isVideoFileType(localMedia)) {
                    //视频
                    objectKey = "uploads/video/" + DateUtils.getCreateFileName() + "_file.mp4";
                } else {
                    //图片
                    objectKey = "uploads/photo/" + DateUtils.getCreateFileName() + "_file.png";
                }
                // Copied into a final local so the anonymous success callback can capture it.
                final String finalObjectKey = objectKey;
                // 构造上传请求。
                PutObjectRequest put = new PutObjectRequest(response.data.getBucket(), finalObjectKey, localMedia);
                // 设置上传进度回调
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    }
                });
                //异步上传
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    // The reported address is only the fixed prefix plus the object key; nothing
                    // from PutObjectResult is used.
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        //阿里云地址
                        slistener.getSucc("https://oss.example/" + finalObjectKey);
                    }

                    // Failures are logged (client errors print a stack trace, service errors log
                    // code, request id, host id and raw message) and reported as getError(0, "").
                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // 请求异常
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            clientExcepion.printStackTrace();
                        }

                        if (serviceException != null) {
                            // 服务异常
                            LogUtils.e("ErrorCode----" + serviceException.getErrorCode());
                            LogUtils.e("RequestId----" + serviceException.getRequestId());
                            LogUtils.e("HostId----" + serviceException.getHostId());
                            LogUtils.e("RawMessage----" + serviceException.getRawMessage());
                        }
                        slistener.getError(0, "");
                    }
                });
            }

            // A failed signature request ends the call with no upload; the caller gets its code
            // and message.
            @Override
            public void onFail(int code, String msg) {
                slistener.getError(code, msg);
            }
        });
    }

    //上传图片
    public void imageUpload(Activity mActivity, LocalMedia localMedia, CommonBack<String> slistener){
        // Same flow as the path overload, but the file comes from a LocalMedia and failures are
        // also reported through getError.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("/api/v1/common/getStsSignature"))
                .setLoading(true)
                .build().postAsync(new ICallback<GeneralTypeResponse<ImageUploadOssSetBean>>() {
            @Override
            public void onSuccess(GeneralTypeResponse<ImageUploadOssSetBean> response) {
                // A response without data stops before any upload; the listener is not called on
                // this path.
                if (response.data == null) {
                    return;
                }
                // Resolves the picked media to a local path through PhotoUtils; that path drives
                // the size check, the type test and the upload.
                String mediaPath = PhotoUtils.getSinglePhotoUri(mActivity, localMedia);
                long size = FileUtil.getInstance().getFileSizeL(mActivity, mediaPath);
                // Same empty-file check as above, but here the caller also gets getError(0, "") so
                // it learns no upload will happen.
                if (size == 0) {
                    ToastUtil.show(mActivity, "所选图片已损坏");
                    slistener.getError(0, "");
                    return;
                }
                String mEndpoint = response.data.getDomain();
                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                        response.data.getAccessKeyId(), response.data.getAccessKeySecret(), response.data.getSecurityToken());
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(35000); // 连接超时
                conf.setSocketTimeout(35000); // socket超时
                conf.setMaxConcurrentRequest(10); // 最大并发请求数
                conf.setMaxErrorRetry(2); // 失败后最大重试次数
                OSS oss = new OSSClient(mActivity.getApplicationContext(), mEndpoint, credentialProvider, conf);
                String objectKey = "";
                // Type is tested on the resolved path, with the same audio, video, photo order and
                // fixed extensions as the path overload.
                if (MediaFile.isAudioFileType(mediaPath)) {
                    //音频
                    objectKey = "uploads/audio/" + DateUtils.getCreateFileName() + "_file.mp3";
                } else if (MediaFile.isVideoFileType(mediaPath)) {
                    //视频
                    objectKey = "uploads/video/" + DateUtils.getCreateFileName() + "_file.mp4";
                } else {
                    objectKey = "uploads/photo/" + DateUtils.getCreateFileName() + "_file.png";
                }
                final String finalObjectKey = objectKey;
                PutObjectRequest put = new PutObjectRequest(response.data.getBucket(), finalObjectKey, mediaPath);
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    }
                });
                // Completes asynchronously; the listener gets exactly one of the prefixed key or
                // getError per upload.
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        slistener.getSucc("https://oss.example/" + finalObjectKey);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // 请求异常
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            clientExcepion.printStackTrace();
                        }

                        if (serviceException != null) {
                            // 服务异常
                            LogUtils.e("ErrorCode----" + serviceException.getErrorCode());
                            LogUtils.e("RequestId----" + serviceException.getRequestId());
                            LogUtils.e("HostId----" + serviceException.getHostId());
                            LogUtils.e("RawMessage----" + serviceException.getRawMessage());
                        }
                        // Every failure, client or service side, reaches the caller as code 0 with
                        // an empty message, so the details exist only in the logs.
                        slistener.getError(0, "");
                    }
                });
            }

            // A failed signature request reaches the caller with its code and message.
            @Override
            public void onFail(int code, String msg) {
                slistener.getError(code, msg);
            }
        });
    }

    //上传多个文件从集合中
    public void imageUpload(Activity mActivity, List<String> localMedia, CommonBack<String> slistener){
        //上传获取密钥
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("/api/v1/common/getStsSignature"))
                .setLoading(true)
                .build().postAsync(new ICallback<GeneralTypeResponse<ImageUploadOssSetBean>>() {
            // For N paths, starts N uploads from one signature response and joins their addresses
            // once all N have succeeded.
            @Override
            public void onSuccess(GeneralTypeResponse<ImageUploadOssSetBean> response) {
                // objectKeys keeps each file's object key at its input index, so the joined result
                // follows the input order even when uploads finish out of order.
                String[] objectKeys = new String[localMedia.size()];
                // The success counter lives in a one-element array because the anonymous callbacks
                // may only capture effectively final locals but still have to increment it.
                int[] doneCount = {0};
                // An empty list starts no upload, so getSucc is never called for it.
                for (int i = 0; i < localMedia.size(); i++) {
                    //用服务器返回的STS凭证配置阿里云oss
                    String mEndpoint = response.data.getDomain();
                    // Credentials and a new client are rebuilt for every file, all from the same
                    // response.
                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                            response.data.getAccessKeyId(), response.data.getAccessKeySecret(), response.data.getSecurityToken());

                    //定义oss 配置
                    ClientConfiguration conf = new ClientConfiguration();
                    conf.setConnectionTimeout(35000); // 连接超时
                    conf.setSocketTimeout(35000); // socket超时
                    conf.setMaxConcurrentRequest(10); // 最大并发请求数
                    conf.setMaxErrorRetry(2); // 失败后最大重试次数
                    OSS oss = new OSSClient(mActivity.getApplicationContext(), mEndpoint, credentialProvider, conf);

                    //按时间和序号生成对象名，避免重名
                    String objectKey = "";
                    // The index i is put before the generated name so files in one batch get
                    // distinct keys even if the generated name repeats.
                    if (MediaFile.isAudioFileType(localMedia.get(i))) {
                        //音频
                        objectKey = "uploads/audio/" + i + DateUtils.getCreateFileName() + "_file.mp3";
                    } else if (MediaFile.isVideoFileType(localMedia.get(i))) {
                        //视频
                        objectKey = "uploads/video/" + i + DateUtils.getCreateFileName() + "_file.mp4";
                    } else {
                        //图片
                        objectKey = "uploads/photo/" + i + DateUtils.getCreateFileName() + "_file.png";
                    }
                    final String finalObjectKey = objectKey;
                    // Written before this file's upload starts, so when the last success arrives
                    // every slot already holds a key.
                    objectKeys[i] = finalObjectKey;
                    // 构造上传请求。
                    PutObjectRequest put = new PutObjectRequest(response.data.getBucket(), finalObjectKey, localMedia.get(i));
                    put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                        @Override
                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                        }
                    });
                    oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            // Counts successes only; a failed upload never increments it, so the
                            // count then cannot reach the list size and getSucc is not called for
                            // that batch.
                            int done; // the uploads finish on several OSS threads: count under a lock
                            synchronized (objectKeys) { done = ++doneCount[0]; }
                            if (done == localMedia.size()) {
                                // Prefixes every key in place, turning objectKeys into full
                                // addresses; this runs once, on the success that brings the count
                                // to the list size.
                                for (int i = 0; i < objectKeys.length; i++) {
                                    objectKeys[i] = "https://oss.example/" + objectKeys[i];
                                }
                                // Joins by trimming the JSON array text: substring(1) drops the
                                // first character, the second substring cuts at the full length
                                // minus 2, which drops the last one, and removing double quotes
                                // leaves a comma list; e.g. ["p","q"] (9 chars) becomes "p","q"]
                                // then "p","q" then p,q.
                                String joined = JSONUtils.toJsonString(objectKeys).substring(1);
                                joined = joined.substring(0, JSONUtils.toJsonString(objectKeys).length() - 2);
                                slistener.getSucc(joined.replace("\"", ""));
                                return;
                            }
                        }

                        // Failures are logged and not counted, so getSucc cannot follow; the
                        // caller gets getError(0, "") instead.
                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                            // 请求异常
                            if (clientExcepion != null) {
                                // 本地异常如网络异常等
                                clientExcepion.printStackTrace();
                            }

                            if (serviceException != null) {
                                // 服务异常
                                LogUtils.e("ErrorCode----" + serviceException.getErrorCode());
                                LogUtils.e("RequestId----" + serviceException.getRequestId());
                                LogUtils.e("HostId----" + serviceException.getHostId());
                                LogUtils.e("RawMessage----" + serviceException.getRawMessage());
                            }
                            slistener.getError(0, "");
                        }
                    });

                }
            }

            // A failed signature request ends the batch with no upload; the caller gets its code
            // and message.
            @Override
            public void onFail(int code, String msg) {
                slistener.getError(code, msg);
            }
        });
    }


    /**
     * Batch variant for LocalMedia items: each item is first resolved to a local path, then
     * handled like the path-list overload, with input-ordered keys and one comma-joined result.
     */
    public void imageUploadImage(Activity mActivity, List<LocalMedia> localMedia, CommonBack<String> slistener){
        //上传获取密钥
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("/api/v1/common/getStsSignature"))
                .setLoading(true)
                .build().postAsync(new ICallback<GeneralTypeResponse<ImageUploadOssSetBean>>() {
            @Override
            public void onSuccess(GeneralTypeResponse<ImageUploadOssSetBean> response) {
                //取到参数
                LogUtils.e("response----" + response);
                // Same per-index key slots and one-element success counter as the path-list
                // overload.
                String[] objectKeys = new String[localMedia.size()];
                int[] doneCount = {0};
                for (int i = 0; i < localMedia.size(); i++) {
                    //获取本地文件地址
                    String mediaPath = PhotoUtils.getSinglePhotoUri(mActivity, localMedia.get(i));

                    //用服务器返回的STS凭证配置阿里云oss
                    String mEndpoint = response.data.getDomain();
                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                            response.data.getAccessKeyId(), response.data.getAccessKeySecret(), response.data.getSecurityToken());

                    //定义oss 配置
                    ClientConfiguration conf = new ClientConfiguration();
                    conf.setConnectionTimeout(35000); // 连接超时
                    conf.setSocketTimeout(35000); // socket超时
                    conf.setMaxConcurrentRequest(10); // 最大并发请求数
                    conf.setMaxErrorRetry(2); // 失败后最大重试次数
                    OSS oss = new OSSClient(mActivity.getApplicationContext(), mEndpoint, credentialProvider, conf);

                    //按时间和序号生成对象名，避免重名
                    String objectKey;
                    // Media type is tested on the resolved path, not on the LocalMedia object.
                    if (MediaFile.isAudioFileType(mediaPath)) {
                        //音频
                        objectKey = "uploads/audio/" + i + DateUtils.getCreateFileName() + "_file.mp3";
                    } else if (MediaFile.isVideoFileType(mediaPath)) {
                        //视频
                        objectKey = "uploads/video/" + i + DateUtils.getCreateFileName() + "_file.mp4";
                    } else {
                        //图片
                        objectKey = "uploads/photo/" + i + DateUtils.getCreateFileName() + "_file.png";
                    }
                    final String finalObjectKey = objectKey;
                    // Written before the upload starts so the last success sees every slot filled.
                    objectKeys[i] = finalObjectKey;
                    // 构造上传请求。
                    PutObjectRequest put = new PutObjectRequest(response.data.getBucket(), finalObjectKey, mediaPath);
                    put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {

                        @Override
                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        }
                    });
                    oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                            // Reaching the list size means every upload in the batch succeeded;
                            // only then are the keys prefixed and joined.
                            int done; // the uploads finish on several OSS threads: count under a lock
                            synchronized (objectKeys) { done = ++doneCount[0]; }
                            LogUtils.e(doneCount + "");
                            if (done == localMedia.size()) {
                                //拼接完整地址
                                for (int i = 0; i < objectKeys.length; i++) {
                                    objectKeys[i] = "https://oss.example/" + objectKeys[i];
                                }
                                // Same trim-and-strip join as above, giving the full addresses as
                                // one comma-separated string in input order.
                                String joined = JSONUtils.toJsonString(objectKeys).substring(1);
                                joined = joined.substring(0, JSONUtils.toJsonString(objectKeys).length() - 2);
                                slistener.getSucc(joined.replace("\"", ""));
                            }
                        }

                        // One failed item keeps getSucc from firing for this batch, so it is
                        // logged and reported as getError(0, "").
                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                            // 请求异常
                            if (clientExcepion != null) {
                                // 本地异常如网络异常等
                                clientExcepion.printStackTrace();
                            }

                            if (serviceException != null) {
                                // 服务异常
                                LogUtils.e("ErrorCode----" + serviceException.getErrorCode());
                                LogUtils.e("RequestId----" + serviceException.getRequestId());
                                LogUtils.e("HostId----" + serviceException.getHostId());
                                LogUtils.e("RawMessage----" + serviceException.getRawMessage());
                            }
                            slistener.getError(0, "");
                        }
                    });
                }
            }

            // Unlike the other overloads, a signature failure here is also logged with its code
            // and message before the caller gets them.
            @Override
            public void onFail(int code, String msg) {
                LogUtils.e("errorCode  " + code + "  errorMsg  " + msg);
                slistener.getError(code, msg);
            }
        });

    }

}
