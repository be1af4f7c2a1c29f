/*
 * Collects a feedback title, a contact and the required content, optionally with up to six gallery
 * images, and posts them as JSON. On submit, if images were picked, upload(0) sends them one at a
 * time; each success appends the returned URL to urls and moves to the next index, and after the
 * last one feedback() posts the form with those URLs. paths is shared: the picker callback appends
 * to it and upload reads it by index. Camera permission, and storage permission below Android 10,
 * are checked before the picker opens; a denied request sends the user to the app's settings page.
 */
package com.solleza.ziyyy.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.adapter.FeedbackAdapter;
import com.solleza.ziyyy.ro.FeedbackRo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.TopDialogUtil;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.model.UploadData;
import com.calbevik.common.model.UploadModel;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.GlideEngine;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.StatusBarUtil;
import com.calbevik.common.util.ToastUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FeedbackActivity extends BaseActivity {

    private RecyclerView rvList;
    private FeedbackAdapter feedbackAdapter;
    private EditText edtTitle, edtContract, edtContent;
    /**
     * Local paths of the picked images in pick order, created in setData; the item click and
     * submit handlers read it, so it must exist before either runs.
     */
    private List<String> paths;
    /**
     * Comma-joined URLs returned by the uploads, passed as the feedback's url field.
     */
    private String urls = "";

    @Override
    protected void setView() {
        rvList = (RecyclerView) fvbi(R.id.rv_list);
        edtTitle = (EditText) fvbi(R.id.edt_feedback_title);
        edtContract = (EditText) fvbi(R.id.edt_feedback_constract);
        edtContent = (EditText) fvbi(R.id.edt_feedback_content);
        setBack(com.calbevik.common.R.mipmap.img_back_white_bg);
        setTitle("意见反馈", Color.BLACK);

        StatusBarUtil.setLightStatusBar(this, true, isUseFullScreenMode());
    }

     @Override
    protected void setData() {
        // Created before initAdapter because the item click callback reads paths.size() to cap the
        // selection.
        paths = new ArrayList<>();
        initAdapter();
    }

    @Override
    protected void setClick() {
        fvbi(R.id.tv_submit_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the content is required; the title and contact may be empty, and the check
                // does not trim, so text made only of spaces passes.
                if (edtContent.getText().toString().isEmpty()){
                    ToastUtil.showShortToast("内容不能为空");
                }else{
                    if (paths.size() > 0) {
                        // Cleared before each chain so a second submit does not append to URLs
                        // from an earlier attempt.
                        urls = "";
                        upload(0);
                    } else {
                        feedback();
                    }
                }

            }
        });
    }

    @Override
    protected boolean isShowAd() {
        return CApplication.getInstance().isShowAd("热启动开屏1");
    }

    @Override
    protected String getPlacementId() {
        return CApplication.getInstance().getPlacementId("热启动开屏1");
    }

    @Override
    protected String getScenarioId() {
        return  CApplication.getInstance().getSceneId("热启动开屏1");
    }

    /**
     * Uploads paths[position] as the multipart field "file" and continues with the next index from
     * the response callback, so the uploads run strictly one after another. Example with three
     * paths: upload(0) sets urls to "a", upload(1) makes it "a,b", upload(2) makes it "a,b,c", and
     * since 2 equals size - 1, feedback() follows.
     */
    private void upload(int position) {
        PostFormBuilder builder = OkHttpUtils.post();

        File file = new File(paths.get(position));
        // A missing file ends the chain here: later images are not uploaded and feedback() is not
        // called.
        if (!file.exists()) {
            ToastUtil.showShortToast("照片不存在");
            return;
        }
        try {
            // The file name is sent as UTF-8 percent-escapes; UTF-8 is a charset every Java
            // runtime must support, so the catch below is not reached in practice.
            builder.addFile("file", URLEncoder.encode(file.getName(), "UTF-8"), file);
            showDialog("提示", "上传中...");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }

        builder.url("https://api.example/yg-api/common/file/upload")
                .build()
                .execute(new GenericsCallback<UploadModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast("上传失败");
                        dissmiss();
                    }

                    @Override
                    public void onResponse(UploadModel response, int id) {
                        dissmiss();
                        // When the conversion yields null, the remaining images are skipped and
                        // the form is posted with whatever URLs were gathered so far.
                        UploadData data = new ConvertUtil<UploadData>(mContext).convert(response);
                        if (data != null) {
                            if (urls.isEmpty()) {
                                urls = data.getUrl();
                            } else {
                                urls = urls + "," + data.getUrl();
                            }

                            // Index compare: position is zero-based, so the last image is at size
                            // - 1.
                            if (position < paths.size() - 1) {
                                upload(position + 1);
                            } else {
                                feedback();
                            }
                        } else {
                            feedback();
                        }


                    }
                });
    }


    private void initAdapter() {
        // The adapter starts with one empty string, which stands for the slot that opens the
        // picker when clicked.
        List<String> iamges = new ArrayList<>();
        iamges.add("");
        feedbackAdapter = new FeedbackAdapter(iamges);
        rvList.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvList.setAdapter(feedbackAdapter);
        feedbackAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only a click on an entry that is an empty string opens the picker; clicks on
                // other entries do nothing here.
                if (iamges.get(position).isEmpty()) {

                    // An empty list means every permission the picker needs is already granted.
                    if (checkPermission().size() == 0) {

                        PictureSelector.create(FeedbackActivity.this)
                                .openGallery(SelectMimeType.ofImage())
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .setMaxSelectNum(6 - paths.size())
                                .setImageSpanCount(3)
                                .setSelectionMode(SelectModeConfig.MULTIPLE)
                                .isDisplayCamera(false)
                                .isPreviewImage(true)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        if (result.size() > 0) {

                                            for (LocalMedia media : result) {
                                                // The real path is stored because upload later opens
                                                // it as a File.
                                                paths.add(media.getRealPath());
                                            }
                                            // The whole paths list is passed, not just this
                                            // round's picks.
                                            feedbackAdapter.addAdatper(paths);
                                        }
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    } else {

                        new AlertDialog.Builder(mContext)
                                .setIcon(R.mipmap.icon_logo_bg)
                                .setTitle("提示")//设置对话框标题

                                .setMessage("此功能需要拍照权限是否同意(权限用于选择照片上传截图)")//设置显示的内容

                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        TopDialogUtil.getInstance().showTopDialog("相机权限说明\n开启后才能进行拍摄", mContext);
                                        // Only the permissions still missing are requested, under
                                        // request code 200, which onRequestPermissionsResult
                                        // checks.
                                        String[] permissions = checkPermission().toArray(new String[]{});

                                        ActivityCompat.requestPermissions(FeedbackActivity.this, permissions, 200);

                                    }
                                })

                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create()
                                .show();

                    }
                }

            }
        });
    }

    /**
     * Returns the permissions not yet granted; storage is only checked below Android 10 (Q).
     */
    private List<String> checkPermission() {

        List<String> list = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA
        ) != PackageManager.PERMISSION_GRANTED) {
            //用户权限 拒绝 == PERMISSION_DENIED
            list.add(Manifest.permission.CAMERA);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED) {
                //用户权限 拒绝 == PERMISSION_DENIED
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }


        return list;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            for (int i = 0; i < permissions.length; i++) {
                // The first denied permission shows a toast, opens this app's settings page and
                // returns, which skips the top-dialog dismissal below.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    //当权限拒绝时，弹框提示用户，并且提供进入应用设置界面的接口，让用户手动设置权限
                    Toast.makeText(this, "请在设置中打开摄像头和存储权限", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, 200);
                    return;
                }
            }

        }

        // Reached when every permission was granted or the request code is not 200.
        TopDialogUtil.getInstance().dimissTopDialog();

    }

    /**
     * Builds a FeedbackRo from the form fields, the app name, the channel, the package name and
     * the gathered urls, serializes it with Gson and posts it as the string body. The screen
     * closes only when the response code is 200; any other code leaves the form open so it can be
     * submitted again.
     */
    private void feedback() {
        FeedbackRo ro = new FeedbackRo();
        ro.setAppName(getString(com.calbevik.common.R.string.my_app_name));
        ro.setChannel(CApplication.getInstance().channel);
        ro.setFeedback(edtContent.getText().toString());
        ro.setPhone(edtContract.getText().toString());
        ro.setTitle(edtTitle.getText().toString());
        ro.setUrl(urls);
        ro.setPackageName(PackageUtils.getPackageName(mContext));
        String s = new Gson().toJson(ro);

        showDialog("提示", "提交反馈中，请稍后...");
        HttpBuiler.postStringBuilder("https://api.example/yg-api/validate/app/submitFeedback")
                .content(s)
                .build()
                .execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                        // A network error shows the exception's own message as the toast.
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        dissmiss();
                        // ConvertUtil runs on every response before the code check, and its return
                        // value is not used here.
                        new ConvertUtil(mContext).convert(response);

                        if (response.getCode() == 200) {
                            ToastUtil.showShortToast("提交成功");
                            finish();
                        }

                    }
                });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_feedback;
    }
}
