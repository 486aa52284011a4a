/*
 * Caches the Resources, density, screen size and bar heights of a Context in static fields that
 * init fills, and getInstance runs init once with the application. Most helpers read those fields,
 * so init must have run before them. Every setTextColor overload ends in the twelve-argument one,
 * which adds color, size and style spans to the string and sets it on the TextView. The class also
 * keeps a shared map of boolean flags, formats counts with W or 亿 units, reuses one DecimalFormat
 * and one Random across calls.
 */
package com.zenvivex.xinfutianshi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenvivex.xinfutianshi.app.AngleApplication;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @ClassName: UiUtil
 * @Description: app 适配器
 */
public class UiUtil {
    private static volatile UiUtil mInstance;
    public static int REAL_NAME_CODE_RESULT;
    public static  String path;
    public static  int height;  //屏幕高度
    public static  int width;  //屏幕宽度
    public static float screenHightDip;  //屏幕高度dip
    private static float screenWidthDip;  //屏幕宽度dip
    public static float density;  //屏幕密度
    public static boolean requestSuccess;//true 成功 false 失败
    private static  LayoutInflater inflater;


    /**
     * Only the first call creates the instance and runs init with the application context; later
     * calls return the same object and never refresh the cached metrics.
     */
    public static UiUtil getInstance(){

        if (mInstance == null){
            mInstance = new UiUtil();
            init(AngleApplication.getInstance());
        }
        return mInstance;
    }

    /**
     * Created empty on demand by getColonyCartMap and reset to null by cleanMap, so the next get
     * after a clean returns a new empty map.
     */
    private static Map<Integer, Boolean> colonyCartMap;
    private static Resources resources;
    private static int densityDPI;
    private static int statusHeight;
    private static int bottomStatusHeight;
    /**
     * Indexed by the typeStyle argument of the span method: 0 normal, 1 bold, 2 italic, 3 bold
     * italic.
     */
    private static int[] styleType = {Typeface.NORMAL,Typeface.BOLD,Typeface.ITALIC,Typeface.BOLD_ITALIC};
    private static DecimalFormat dfs = null;
    private static Random random = new Random();

    public static Map<Integer, Boolean> getColonyCartMap() {
        if (colonyCartMap == null){
            colonyCartMap =  new HashMap<Integer, Boolean>();
        }
        return colonyCartMap;
    }

    /**
     * Sets every existing key to true and adds none; it does nothing if the map was never created.
     * Putting to keys that are already present does not change the HashMap's structure, so the
     * loop over keySet can keep going.
     */
    public static void uadateCartMap(){
        if (colonyCartMap == null)return;
        for(Integer key : colonyCartMap.keySet()){
            colonyCartMap.put(key,true);
        }
    }
    public static void cleanMap(){
        if (colonyCartMap!=null){
            colonyCartMap.clear();
            colonyCartMap=null;
        }

    }

    /**
     * 获取屏幕宽度
     * @return
     */
    public static int getWidth () {
        // init already sets width, so this reads resources only when the cached value is still
        // zero or less, and a cached value is kept even if the display later changes.
        if (width > 0) {
            return width;
        }
        width = resources.getDisplayMetrics().widthPixels;
        return width;
    }

    /**
     * 获取屏幕高度, 包括状态栏
     * @return
     */
    public static int getHeight () {
        if (height > 0) {
            return height;
        }
        height = resources.getDisplayMetrics().heightPixels;
        return height;
    }
    /**
     * 获取状态栏高度
     * @return
     */
    public static int getStatusHeight () {
        int result = 0;
        // Looks up the platform dimen by name and returns 0 when it is not found, unlike
        // getStatusHeight(Context), which returns -1 on failure.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * 初始化数据 (在Application中调用)
     * @param
     */
    public static void init(Context context) {
        // Order matters: density must be set before the px2dip calls below, and height before
        // getBottomStatusHeight, which subtracts it.
        resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        density = dm.density;
        densityDPI = dm.densityDpi;
        width = dm.widthPixels;
        height = dm.heightPixels;
        screenWidthDip=UiUtil.px2dip( dm.widthPixels);
        screenHightDip=UiUtil.px2dip(dm.heightPixels);
        bottomStatusHeight = getBottomStatusHeight(context);
        statusHeight =getStatusHeight(context);
        inflater = LayoutInflater.from(context);

    }

    /**
     * 转换尺寸
     * @param dpValue
     * @return
     */
    public static int dip2px (float dpValue) {
        // Adding 0.5 before the int cast rounds non-negative values to the nearest pixel, for
        // example 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int)(dpValue * density + 0.5f);
    }
    /**
     * 转换尺寸
     * @param pxValue
     * @return
     */
    public static int px2dip (float pxValue) {
        // Rounds the same way, for example 1080px at density 2.75 gives 392.7 + 0.5, cast to 393.
        return (int)(pxValue / density + 0.5f);
    }

    public static float getdp (int id){
        return resources.getDimension(id);
    }



    public static String[] getStringArray (int id) {
        return resources.getStringArray(id);
    }

    /**
     * 获取字符串文字
     * @param id
     * @return
     */
    public static String getString (int id) {
        return resources.getString(id);
    }

    public static View inflateView (int id, ViewGroup parent) {
        // With a non-null parent, LayoutInflater attaches the inflated view to it and returns the
        // parent, not the new view.
        return inflater.inflate(id, parent);
    }
    public static View inflateView (int id, ViewGroup parent, boolean attachToRoot) {
        return inflater.inflate(id, parent, attachToRoot);
    }

    public static int getColor (int id) {
        return resources.getColor(id);
    }

    /**
     * 加载图片资源
     * @param
     * @return
     */
    public static Bitmap getResources (int id) {
        return BitmapFactory.decodeResource(resources, id);
    }

    public static void setTextColor (TextView textView, String data, int start, int end,
                                     int colorOrSize, int type){
        // Passes typestyle 0, so when start is above zero the range also gets a Typeface.NORMAL
        // style span.
        setTextColor(textView,data,start,end,colorOrSize,0,type);
    }

    /**
     * Type 1 treats colorOrSize as a text size in dip over start to end, type 2 as a color
     * resource id over that range, and any other type sets no text at all. In both cases start and
     * end are also passed as the style range.
     */
    public static void setTextColor(TextView textView, String data, int start, int end, int colorOrSize, int typestyle, int type) {
        switch (type) {
            case 0:
                break;
            case 1://字体大小
                setTextColor(textView, data, 0, 0, 0, start, end, colorOrSize, start, end, typestyle,null);
                break;
            case 2://颜色
                setTextColor(textView, data, start, end, colorOrSize, 0, 0, 0, start, end, typestyle,null);
                break;

        }
    }

    public static void setTextColor(TextView textView, String data, int start1, int end1,
                                    int colorCode, int start2, int end2, int sizeType){
        // The style range is passed as 0,0, so no style span is added.
        setTextColor(textView,data,start1,end1,colorCode,start2,end2,sizeType,0,0,0,null);
    }
    public static void setTextColor(TextView textView, String data, int start1, int end1,
                                    int colorCode, int start2, int end2, int sizeType,int typestyle){
        int ss,ee;
        // The size range doubles as the style range only when a style above normal is asked for;
        // otherwise zeros make the span method skip the style.
        if (typestyle>0 ){
            ss=start2;
            ee=end2;
        }else{
            ss=0;
            ee=0;
        }
        setTextColor(textView,data,start1,end1,colorCode,start2,end2,sizeType,ss,ee,typestyle,null);
    }

    /**
     * Each map key is a text size in dip and its pair holds the start and end indexes that size
     * covers.
     */
    public static void setTextColor(TextView textView, String data,int start1, int end1, int colorCode, Map<Integer,Pair<Integer,Integer>> arraySize,int startStyle, int endStyle,int typestyle) {
        setTextColor(textView,data,start1,end1,colorCode,0,0,0,startStyle,endStyle,typestyle,arraySize);
    }
    public static void setTextColor(TextView textView, String data,int start1, int end1, int colorCode, Map<Integer,Pair<Integer,Integer>> arraySize) {
        setTextColor(textView,data,start1,end1,colorCode,0,0,0,0,0,0,arraySize);
    }

    public static void setTextColor(TextView textView, String data, int start1, int end1, int colorCode,
                                    int start2, int end2, int sizeType,int startStyle,int endStyle,int typestyle) {
        setTextColor(textView,data,start1,end1,colorCode,start2,end2,sizeType,startStyle,endStyle,typestyle,null);
    }


    public static void setTextColor(TextView textView, String data, int start1, int end1, int colorCode,
                                     int start2, int end2, int sizeType,int startStyle,int endStyle,int typeStyle,Map<Integer,Pair<Integer,Integer>> arraySize) {

        // All span indexes must lie within data, or setSpan throws IndexOutOfBoundsException.
        SpannableStringBuilder builder = new SpannableStringBuilder(data);
        // colorCode is a color resource id resolved through getColor, and 0 means no color span.
        if (colorCode != 0) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getColor(colorCode));
            builder.setSpan(colorSpan, start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The true flag makes the size read as dip, so 16 means 16dp scaled by density; 0 means no
        // size span.
        if (sizeType != 0) {
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(sizeType, true);
            builder.setSpan(ass, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (arraySize!=null){
            // Entries with a null pair are skipped, and each applied span is logged with its size
            // and indexes.
            for (Integer keySize:arraySize.keySet()){
                Pair<Integer,Integer> valueIndex=arraySize.get(keySize);
                if (valueIndex != null){
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(keySize, true);
                    builder.setSpan(sizeSpan, valueIndex.first, valueIndex.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    LogUtils.e("key值："+keySize+" value值："+"开始下标:"+valueIndex.first+"结束下标:"+valueIndex.second);
                }
            }
        }

        // Both ends must be above zero, so a style range starting at index 0 is never applied;
        // typeStyle must be 0 to 3 to index styleType.
        if (startStyle > 0 &&endStyle > 0) {
            StyleSpan styleSpan = new StyleSpan(styleType[typeStyle]);
            builder.setSpan(styleSpan,startStyle, endStyle, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(builder);
    }

    public static int getScreenHeight(Activity mContext)
    {
        DisplayMetrics outMetrics = new DisplayMetrics();
        // heightPixels from getMetrics here is the display height the app gets, and the status bar
        // is then taken off it.
        mContext.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int statusBarHeight=0;
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight=mContext.getResources().getDimensionPixelSize(resourceId);
        }

        return outMetrics.heightPixels - statusBarHeight;
    }
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Unlike the Activity overload, this keeps the status bar in the height.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 获取虚拟按键的高度
     * @param
     * @return
     */
    public static int getBottomStatusHeight(Context con) {
        // getRealMetrics gives the full physical height; taking away the cached app height leaves
        // the navigation area, for example 2400 minus 2256 gives 144.
        DisplayMetrics realMetrics = new DisplayMetrics();
        ((WindowManager) con.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(realMetrics);
        int totalHeight = realMetrics.heightPixels;

        int contentHeight =height;

        return totalHeight - contentHeight;
    }

    /**
     * 获取状态栏高度（手机顶部时间、电池那一栏）
     * @return
     */
    public static int getStatusHeight(Context context) {
        // Reads the internal dimen id by reflection; on any exception the stack trace is printed
        // and -1 is returned.
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int resId = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    public static DecimalFormat format(String pattern){
        // The same DecimalFormat is returned to every caller, and each call resets its pattern and
        // FLOOR mode, so an earlier holder sees the new pattern. FLOOR rounds toward negative
        // infinity: with "0.0", 1.29 gives 1.2 and -1.21 gives -1.3.
        if(dfs == null){
            dfs = new DecimalFormat();
        }
        dfs.setRoundingMode(RoundingMode.FLOOR);
        dfs.applyPattern(pattern);
        return dfs;
    }

    /**
     * 判断输入的字符串是否包含英文字符
     * @param str
     * @return
     */
    public static boolean checkIsContainsEnglish(String str){
        // The pattern must match the whole string, line breaks included, so any ASCII letter
        // anywhere returns true.
        Pattern p = Pattern.compile(".*[a-zA-Z]+.*", Pattern.DOTALL);
        Matcher m = p.matcher(str);
        return m.matches();

    }
    /**
     * 判断第一个字符是否为英文字符
     * @param fstrData
     * @return
     */
    private static boolean checkFirstIsEnglish(String fstrData){
        // charAt(0) requires a non-empty string; only ASCII letters count.
        char first = fstrData.charAt(0);
        return ((first >= 'a' && first <= 'z') || (first >= 'A' && first <= 'Z'));
    }

    public static boolean checkFirstIsNum(String fstrData) {
        // Null or empty input returns false before charAt can throw; only ASCII digits 0 to 9
        // count.
        if (MoreUtils.isNullOrEmpty(fstrData)) {
            return false;
        }
        char first = fstrData.charAt(0);
        return (first >= '0' && first <= '9');
    }


    /**
     * 数字换算(保留一位小数)
     * @param num
     * @return
     */
    public static String formatNum(String num,Boolean kBool){
        StringBuffer buffer=new StringBuffer();
        if(MoreUtils.isNullOrEmpty(num)){
            return "0";
        }

        String result="";
        String dw="";
        // A null kBool is treated as false.
        kBool=kBool == null ?false :kBool;
        BigDecimal bd1 = new BigDecimal("1000");
        BigDecimal bd2 = new BigDecimal("10000");
        BigDecimal bd3 = new BigDecimal("100000000");
        // Throws NumberFormatException if num is not a decimal number.
        BigDecimal coun = new BigDecimal(num);

        if(kBool){
            int i = coun.compareTo(bd1);
            // With kBool, values of 1000 or more become "999+" and smaller ones come back as the
            // original string.
            if(i==0||i==1){
                result = "999+";
            }else{
                result=num;
            }
        }else{
            // Below 10000 the value is appended unchanged, and result stays empty so no unit is
            // added.
            if(coun.compareTo(bd2)==-1){
                // 小于一万时原样输出
                buffer.append(coun.toString());
            }else if(coun.compareTo(bd2)==0&&coun.compareTo(bd2)==1||coun.compareTo(bd3)==-1){
                // Reached only for values at or above 10000 and taken for those below 100000000.
                // Division by a power of ten always ends, so divide needs no scale, for example
                // 12345 becomes 1.2345.
                result = coun.divide(bd2).toString();
                dw = "W";
            }else if(coun.compareTo(bd3)==0||coun.compareTo(bd3)==1){
                // Values of 100000000 or more are shown in units of 亿, for example 250000000
                // becomes 2.5.
                result = coun.divide(bd3).toString();
                dw = "亿";
            }
            if(!"".equals(result)){
                int aa=result.indexOf(".");
                if(aa==-1){
                    buffer.append(result);
                    buffer.append(dw);
                }else{
                    // Keeps one decimal only when it is not zero, by truncating, not rounding:
                    // 1.2345 gives "1.2W", 1.05 gives "1W", 19999 gives "1.9W".
                    if(!result.substring(aa+1, aa+2).equals("0")){
                        buffer.append(result.substring(0, aa+2));
                        buffer.append(dw);
                    }else{
                        buffer.append(result.substring(0, aa));
                        buffer.append(dw);
                    }
                }
            }

            if (buffer.length()==0){
                return "0";
            }else{
                return buffer.toString();
            }

        }
        // Only the kBool path gets here, since the other branch returns above.
        return result;

    }

    public static float getRandom(float min, float max) {
        float tmin = Math.min(min, max);
        float tmax = Math.max(min, max);
        // Arguments may come in either order; the result lies in [smaller, larger).
        return getRandom(tmax - tmin) + tmin;
    }

    /**
     * 返回一个 [0, n) 范围内的浮点数
     *
     * @param n
     * @return
     */
    public static float getRandom(float n) {
        return random.nextFloat() * n;
    }

    /**
     * 返回一个 [0, n) 范围内的整数
     *
     * @param n
     * @return
     */
    public static int getRandom(int n) {
        // Random.nextInt throws IllegalArgumentException when n is zero or negative.
        return random.nextInt(n);
    }


}
