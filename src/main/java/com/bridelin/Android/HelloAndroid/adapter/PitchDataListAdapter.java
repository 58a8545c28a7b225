/*
 * Shows a list of PitchModel entries as RecyclerView rows, each with title, content and position
 * text and a category icon picked from a string code. onCreateViewHolder inflates item_pitch_data,
 * and HolderView looks up and keeps its child views. onBindViewHolder fills those views and puts
 * the same click handler on the title, content, icon and container layout. Each of those clicks
 * calls showAlertDialog, which acts only when the stored "signIn" flag is true. It then shows a
 * details dialog whose positive button either opens the dialer through diallPhone or, when no
 * telephone is stored, shows a toast. The adapter keeps the caller's list and context and reads
 * the list only when it binds or counts rows.
 */
package com.bridelin.Android.HelloAndroid.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bridelin.Android.HelloAndroid.R;
import com.bridelin.Android.HelloAndroid.mvp.model.PitchModel;
import com.bridelin.Android.HelloAndroid.utils.SharedPreferencesUtil;
import com.bridelin.Android.HelloAndroid.utils.UIUtils;

import java.util.List;

/**
 * Uses the generic RecyclerView.ViewHolder type, so every holder it receives is cast back to
 * HolderView. That cast is valid only because onCreateViewHolder creates nothing but HolderView
 * instances.
 */
public class PitchDataListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Holds the caller's list by reference, since the constructor assigns it as is. Items the
     * caller adds or removes show up on the next bind or count, once the caller notifies the
     * adapter of the change.
     */
    private List<PitchModel> pitchModelList;
    /**
     * Used for Glide loads, dialog builders and starting the dialer, so it must stay valid for as
     * long as rows can be bound or clicked.
     */
    private Context context;
    /**
     * Created once in the constructor from the same context, so each new row is inflated without
     * looking up a new inflater.
     */
    private LayoutInflater inflater;

    public PitchDataListAdapter(Context context,List<PitchModel> pitchModels) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.pitchModelList=pitchModels;
    }
    /**
     * Ignores viewType, because every row uses the item_pitch_data layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes parent so the root view gets layout params from the RecyclerView, and passes
        // false for attaching because RecyclerView adds the row itself; attaching here as well
        // would add the view twice.
        View view=inflater.inflate(R.layout.item_pitch_data,parent,false);
        // The view IDs are looked up once here, in the holder's constructor, so later binds of
        // this recycled holder reuse the cached views.
        return new HolderView(view);
    }

    /**
     * Runs each time a holder is reused for a new position, so every view, listener and icon is
     * set again to overwrite what the previous item left behind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Safe only while onCreateViewHolder returns HolderView for every row.
        HolderView holderView = (HolderView) holder;
        // Marked final so the anonymous listeners below can capture the item for this position; a
        // click opens the dialog for the item bound at the time of the click.
        final PitchModel pitchModel = pitchModelList.get(position);
        holderView.titleTextView.setText(pitchModel.getTitle());
        holderView.contentView.setText(pitchModel.getContent());
        holderView.positionView.setText(pitchModel.getPosition());
        // New listeners replace the ones from any earlier bind of this holder. Title, content,
        // icon and the container all lead to the same dialog, so a tap anywhere on these parts of
        // the row behaves the same.
        holderView.titleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDialog(pitchModel,context);
            }
        });
        holderView.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDialog(pitchModel,context);
            }
        });
        holderView.categoryImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDialog(pitchModel,context);
            }
        });
        holderView.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDialog(pitchModel,context);
            }
        });
        // Compares whole strings, with no prefix or numeric matching. For example, "2122" loads
        // gougou, while "0111" or " 111" match no case and fall through to the default.
        // getCategory() must not return null, because a switch on a null String throws
        // NullPointerException.
        switch(pitchModel.getCategory()){
            case "0":
                // Every branch, including the default, loads an image into the view. A recycled
                // row therefore never keeps the icon of the item it showed before, because Glide
                // replaces the earlier request on the same ImageView.
                Glide.with(context).load(R.drawable.ditaner).into(holderView.categoryImageView);
                break;
            case "111":
                Glide.with(context).load(R.drawable.ditaner).into(holderView.categoryImageView);
                break;
            // Several codes share one drawable. 121 and 123 to 126 all load xiaohuoche, while 122
            // loads ershouche.
            case "121":
                Glide.with(context).load(R.drawable.xiaohuoche).into(holderView.categoryImageView);
                break;
            case "122":
                Glide.with(context).load(R.drawable.ershouche).into(holderView.categoryImageView);
                break;
            case "123":
                Glide.with(context).load(R.drawable.xiaohuoche).into(holderView.categoryImageView);
                break;
            case "124":
                Glide.with(context).load(R.drawable.xiaohuoche).into(holderView.categoryImageView);
                break;
            case "125":
                Glide.with(context).load(R.drawable.xiaohuoche).into(holderView.categoryImageView);
                break;
            case "126":
                Glide.with(context).load(R.drawable.xiaohuoche).into(holderView.categoryImageView);
                break;
            case "211":
                Glide.with(context).load(R.drawable.ditaner).into(holderView.categoryImageView);
                break;
            case "221":
                Glide.with(context).load(R.drawable.shuiguotaner).into(holderView.categoryImageView);
                break;
            case "222":
                Glide.with(context).load(R.drawable.shuiguotan).into(holderView.categoryImageView);
                break;
            case "223":
                Glide.with(context).load(R.drawable.shuiguotan).into(holderView.categoryImageView);
                break;
            case "224":
                Glide.with(context).load(R.drawable.taozi).into(holderView.categoryImageView);
                break;
            case "225":
                Glide.with(context).load(R.drawable.xigua).into(holderView.categoryImageView);
                break;
            case "226":
                Glide.with(context).load(R.drawable.xiangjiao).into(holderView.categoryImageView);
                break;
            case "231":
                Glide.with(context).load(R.drawable.shucaitaner).into(holderView.categoryImageView);
                break;
            case "232":
                Glide.with(context).load(R.drawable.shucai).into(holderView.categoryImageView);
                break;
            case "233":
                Glide.with(context).load(R.drawable.shucai).into(holderView.categoryImageView);
                break;
            case "234":
                Glide.with(context).load(R.drawable.shucai).into(holderView.categoryImageView);
                break;
            case "235":
                Glide.with(context).load(R.drawable.shucai).into(holderView.categoryImageView);
                break;
            case "236":
                Glide.with(context).load(R.drawable.shucai).into(holderView.categoryImageView);
                break;
            case "241":
                Glide.with(context).load(R.drawable.yu).into(holderView.categoryImageView);
                break;
            case "242":
                Glide.with(context).load(R.drawable.yu).into(holderView.categoryImageView);
                break;
            case "243":
                Glide.with(context).load(R.drawable.yu).into(holderView.categoryImageView);
                break;
            case "244":
                Glide.with(context).load(R.drawable.yu).into(holderView.categoryImageView);
                break;
            case "245":
                Glide.with(context).load(R.drawable.yu).into(holderView.categoryImageView);
                break;
            case "246":
                Glide.with(context).load(R.drawable.yu).into(holderView.categoryImageView);
                break;
            case "247":
                Glide.with(context).load(R.drawable.yu).into(holderView.categoryImageView);
                break;
            case "248":
                Glide.with(context).load(R.drawable.yu).into(holderView.categoryImageView);
                break;
            case "251":
                Glide.with(context).load(R.drawable.rou).into(holderView.categoryImageView);
                break;
            case "252":
                Glide.with(context).load(R.drawable.rou).into(holderView.categoryImageView);
                break;
            case "253":
                Glide.with(context).load(R.drawable.rou).into(holderView.categoryImageView);
                break;
            case "254":
                Glide.with(context).load(R.drawable.rou).into(holderView.categoryImageView);
                break;
            case "255":
                Glide.with(context).load(R.drawable.rou).into(holderView.categoryImageView);
                break;
            case "261":
                Glide.with(context).load(R.drawable.yifu).into(holderView.categoryImageView);
                break;
            case "271":
                Glide.with(context).load(R.drawable.xiezi).into(holderView.categoryImageView);
                break;
            case "281":
                Glide.with(context).load(R.drawable.bingtanghulu).into(holderView.categoryImageView);
                break;
            case "291":
                Glide.with(context).load(R.drawable.ditaner).into(holderView.categoryImageView);
                break;
            case "292":
                Glide.with(context).load(R.drawable.ji).into(holderView.categoryImageView);
                break;
            case "293":
                Glide.with(context).load(R.drawable.ditaner).into(holderView.categoryImageView);
                break;
            case "294":
                Glide.with(context).load(R.drawable.e).into(holderView.categoryImageView);
                break;
            case "311":
                Glide.with(context).load(R.drawable.ditaner).into(holderView.categoryImageView);
                break;
            case "321":
                Glide.with(context).load(R.drawable.xiuligong).into(holderView.categoryImageView);
                break;
            case "322":
                Glide.with(context).load(R.drawable.xiuligong).into(holderView.categoryImageView);
                break;
            case "323":
                Glide.with(context).load(R.drawable.xiuligong).into(holderView.categoryImageView);
                break;
            case "324":
                Glide.with(context).load(R.drawable.xiuligong).into(holderView.categoryImageView);
                break;
            case "325":
                Glide.with(context).load(R.drawable.xiuligong).into(holderView.categoryImageView);
                break;
            case "326":
                Glide.with(context).load(R.drawable.xiuligong).into(holderView.categoryImageView);
                break;
            case "327":
                Glide.with(context).load(R.drawable.xiuligong).into(holderView.categoryImageView);
                break;
            case "328":
                Glide.with(context).load(R.drawable.xiuligong).into(holderView.categoryImageView);
                break;
            case "331":
                Glide.with(context).load(R.drawable.canche).into(holderView.categoryImageView);
                break;
            case "332":
                Glide.with(context).load(R.drawable.canche).into(holderView.categoryImageView);
                break;
            case "333":
                Glide.with(context).load(R.drawable.canche).into(holderView.categoryImageView);
                break;
            case "341":
                Glide.with(context).load(R.drawable.shangdian).into(holderView.categoryImageView);
                break;
            case "342":
                Glide.with(context).load(R.drawable.shangdian).into(holderView.categoryImageView);
                break;
            case "343":
                Glide.with(context).load(R.drawable.wujin).into(holderView.categoryImageView);
                break;
            case "344":
                Glide.with(context).load(R.drawable.chaoshi).into(holderView.categoryImageView);
                break;
            case "351":
                Glide.with(context).load(R.drawable.xiaoshichang).into(holderView.categoryImageView);
                break;
            case "352":
                Glide.with(context).load(R.drawable.jishi).into(holderView.categoryImageView);
                break;
            // Five-digit codes are separate keys. "31111" loads chuidiaoyuan and is not treated as
            // a child of "311", which loads ditaner.
            case "31111":
                Glide.with(context).load(R.drawable.chuidiaoyuan).into(holderView.categoryImageView);
                break;
            case "31121":
                Glide.with(context).load(R.drawable.ditaner).into(holderView.categoryImageView);
                break;
            case "31131":
                Glide.with(context).load(R.drawable.ditaner).into(holderView.categoryImageView);
                break;
            // Four-digit codes such as 2111 to 2161 sit beside the three-digit ones. Each needs
            // its own case, because nothing maps a longer code to a shorter one.
            case "2111":
                Glide.with(context).load(R.drawable.ditaner).into(holderView.categoryImageView);
                break;
            case "2112":
                Glide.with(context).load(R.drawable.ditaner).into(holderView.categoryImageView);
                break;
            case "2113":
                Glide.with(context).load(R.drawable.niu).into(holderView.categoryImageView);
                break;
            case "2114":
                Glide.with(context).load(R.drawable.mianyang).into(holderView.categoryImageView);
                break;
            case "2115":
                Glide.with(context).load(R.drawable.shengzhu).into(holderView.categoryImageView);
                break;
            case "2116":
                Glide.with(context).load(R.drawable.maolv).into(holderView.categoryImageView);
                break;
            case "2121":
                Glide.with(context).load(R.drawable.chongwu).into(holderView.categoryImageView);
                break;
            case "2122":
                Glide.with(context).load(R.drawable.gougou).into(holderView.categoryImageView);
                break;
            case "2123":
                Glide.with(context).load(R.drawable.maomi).into(holderView.categoryImageView);
                break;
            case "2124":
                Glide.with(context).load(R.drawable.tuzi).into(holderView.categoryImageView);
                break;
            case "2131":
                Glide.with(context).load(R.drawable.huahui).into(holderView.categoryImageView);
                break;
            case "2132":
                Glide.with(context).load(R.drawable.meigui).into(holderView.categoryImageView);
                break;
            case "2141":
                Glide.with(context).load(R.drawable.ditaner).into(holderView.categoryImageView);
                break;
            case "2142":
                Glide.with(context).load(R.drawable.ditaner).into(holderView.categoryImageView);
                break;
            case "2143":
                Glide.with(context).load(R.drawable.ditaner).into(holderView.categoryImageView);
                break;
            case "2144":
                Glide.with(context).load(R.drawable.ditaner).into(holderView.categoryImageView);
                break;
            case "2151":
                Glide.with(context).load(R.drawable.ditaner).into(holderView.categoryImageView);
                break;
            case "2161":
                Glide.with(context).load(R.drawable.ditaner).into(holderView.categoryImageView);
                break;
            case "361":
                Glide.with(context).load(R.drawable.ditaner).into(holderView.categoryImageView);
                break;
            case "362":
                Glide.with(context).load(R.drawable.nongji).into(holderView.categoryImageView);
                break;
            case "371":
                Glide.with(context).load(R.drawable.yuchi).into(holderView.categoryImageView);
                break;
            case "381":
                Glide.with(context).load(R.drawable.yaofang).into(holderView.categoryImageView);
                break;
            case "391":
                Glide.with(context).load(R.drawable.xiangji).into(holderView.categoryImageView);
                break;
            case "3111":
                Glide.with(context).load(R.drawable.ditaner).into(holderView.categoryImageView);
                break;
            case "3121":
                Glide.with(context).load(R.drawable.lifa).into(holderView.categoryImageView);
                break;
            case "3131":
                Glide.with(context).load(R.drawable.kuaidi).into(holderView.categoryImageView);
                break;
            case "3141":
                Glide.with(context).load(R.drawable.ditaner).into(holderView.categoryImageView);
                break;
            case "3151":
                Glide.with(context).load(R.drawable.jiazhengfuwu).into(holderView.categoryImageView);
                break;
            case "3161":
                Glide.with(context).load(R.drawable.xinlizixun).into(holderView.categoryImageView);
                break;
            case "3171":
                Glide.with(context).load(R.drawable.xiche).into(holderView.categoryImageView);
                break;
            case "3181":
                Glide.with(context).load(R.drawable.meijiemeijia).into(holderView.categoryImageView);
                break;
            case "3191":
                Glide.with(context).load(R.drawable.dangaodian).into(holderView.categoryImageView);
                break;

            // Any code without a case, such as "999" or an empty string, shows ditaner, the same
            // icon used by many listed codes such as "0" and "111".
            default:
                Glide.with(context).load(R.drawable.ditaner).into(holderView.categoryImageView);
                break;

        }
    }
    /**
     * The row count comes directly from the shared list. An empty list shows no rows, and
     * onBindViewHolder is never called with a position outside 0 to size-1.
     */
    @Override
    public int getItemCount() {
        return pitchModelList.size();
    }
    /**
     * Caches the five child views of item_pitch_data. If that layout lacks any of the IDs below,
     * the matching field is null and binding that row throws.
     */
    private class HolderView extends RecyclerView.ViewHolder{
        /**
         * Package-visible fields, so the enclosing adapter reads them directly during binding.
         */
        TextView titleTextView,contentView,positionView;
        LinearLayout linearLayout;
        ImageView categoryImageView;

        /**
         * The IDs must belong to the layout inflated in onCreateViewHolder. findViewById searches
         * only this row's own view tree.
         */
        public HolderView(View itemView) {
            super(itemView);
            titleTextView= itemView.findViewById(R.id.item_pitch_data_title_textView);
            contentView = itemView.findViewById(R.id.item_pitch_data_content_textView);
            positionView = itemView.findViewById(R.id.item_pitch_data_position_textView);
            categoryImageView = itemView.findViewById(R.id.item_pitch_data_category_imageView);
            linearLayout = itemView.findViewById(R.id.item_pitch_data_linearlayout);
        }
    }

    /**
     * The context parameter hides the field of the same name, so the dialogs are built with
     * whatever context the caller passes. diallPhone still uses the field.
     */
    private void showAlertDialog(final PitchModel pitchModel,Context context){
        // Reads the "signIn" flag from the shared preferences singleton, with false as the
        // default. A flag that has never been written therefore counts as signed out, and no
        // dialog is shown.
        if(SharedPreferencesUtil.getInstance().getBoolean("signIn",false)){
            // Treats a null or empty telephone the same way. For example, "" takes the else
            // branch, whose button only shows a toast, while "12345" leads to diallPhone.
            if(pitchModel.getTelephone()!=null&&!pitchModel.getTelephone().equals("")){
                // The positive button passes the item's telephone on to the dialer. Both branches
                // build the same title and message, so only the positive button's action differs.
                new AlertDialog.Builder(context).setPositiveButton("电话联系", new DialogInterface.OnClickListener()  {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        diallPhone(pitchModel.getTelephone());
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cancel() also fires any cancel listener, which the dialog does not set.
                        // The dialog is also closable by back press or outside touch because it is
                        // set as cancelable.
                        dialog.cancel();
                    }
                }).setCancelable(true).setTitle(pitchModel.getTitle()).setMessage("摊位详情:"+pitchModel.getContent()
                        +"\n摊位位置:"+pitchModel.getPosition()
                        +"\n其他联系方式:"+pitchModel.getRemark()).show();
            }else{
                // Built with the same buttons and text as the branch above, so a user sees the
                // same dialog whether or not a number exists and only finds out on pressing the
                // positive button.
                new AlertDialog.Builder(context).setPositiveButton("电话联系", new DialogInterface.OnClickListener()  {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The toast goes through UIUtils and does not use this method's context.
                        // The dialog closes after the button is pressed, as positive buttons
                        // normally do.
                        UIUtils.showToast("这个用户没有留下电话");
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).setCancelable(true).setTitle(pitchModel.getTitle()).setMessage("摊位详情:"+pitchModel.getContent()
                        +"\n摊位位置:"+pitchModel.getPosition()
                        +"\n其他联系方式:"+pitchModel.getRemark()).show();
            }

        }else{
            // Signed-out users get only this toast and no dialog, so no item details or contact
            // options are shown to them.
            UIUtils.showToast("请先登录");
        }


    }
    // 打开拨号页面
    public void diallPhone(String telephone){
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, so it does not need the CALL_PHONE permission that ACTION_CALL does.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Builds a tel: URI by plain concatenation. For example, "12345" becomes tel:12345.
        // Callers reach this only with a non-empty telephone, which showAlertDialog checks first.
        Uri data = Uri.parse("tel:"+telephone);
        intent.setData(data);
        // Started with the context field given to the constructor, not the one passed to
        // showAlertDialog. That field must be able to start an activity when the dialog button is
        // pressed.
        context.startActivity(intent);
    }
    /**
     * Returns the position as the item id, so ids follow the row's place in the list and not the
     * item itself. Position 3 always has id 3, even after items move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
