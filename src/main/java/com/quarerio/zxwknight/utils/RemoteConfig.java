/*
 * Fetches an XML configuration file from a configured server at most once every two hours, turns
 * each known section into a plain string or a Gson JSON string, and stores them in shared
 * preferences for typed getters to read later. getCemoteConfig checks the stored fetch time and
 * the server setting, then sends an asynchronous OkHttp GET; on a 200 response it passes the body
 * stream to parseNewsXml on the OkHttp callback thread. parseNewsXml fills the shared list
 * beanLisr with one XmlBean per values element, and intPutXml then writes the first bean's fields
 * and the fetch time to preferences. The getters do no network work: each reads one preference key
 * and returns null for an unset JSON section, or a fixed default for a plain value.
 */
package com.quarerio.zxwknight.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.quarerio.zxwknight.models.AdBackBean;
import com.quarerio.zxwknight.models.AdBean;
import com.quarerio.zxwknight.models.AdSpAsBean;
import com.quarerio.zxwknight.models.AdSpBean;
import com.quarerio.zxwknight.models.AdVPEBean;
import com.quarerio.zxwknight.models.PriceBean;
import com.quarerio.zxwknight.models.TbsBean;
import com.quarerio.zxwknight.models.TimeBean;
import com.quarerio.zxwknight.models.UpDateBean;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.xmlpull.v1.XmlPullParser;

/**
 * Single shared instance: the fetch, the parse and the store all run on one object, so the parser
 * and intPutXml see the same beanLisr.
 */
public class RemoteConfig {
    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static RemoteConfig removeConfig;
    private static String TAG = "RemoteConfig";

    /**
     * Synchronized so that two threads calling this for the first time at once still create only
     * one instance; every later call returns that same object.
     */
    public static synchronized RemoteConfig getInstance() {
        if (removeConfig == null) {
            removeConfig = new RemoteConfig();
        }
        return removeConfig;
    }

    /**
     * Returns at once without waiting for the download, so the getters only see new values after
     * the callback has parsed and stored them; until then they return the previous values or their
     * defaults.
     */
    public void getCemoteConfig(final Context context){
        // The config server is a setting (remote_config_server: the maker's https://remote-config.example/,
        // or one on this machine); while none is set nothing is fetched and the defaults below apply.
        String server = (String) SharePreferenceUtil.get(context, "remote_config_server", "");
        // The timing check runs before the server check, and both must pass; with an empty server
        // setting no request is ever built.
        if (needGetRemoteConfig(context) && !TextUtils.isEmpty(server)) {
            // The server string and the file name are joined directly with no separator added, so
            // the server setting must end with its own trailing slash.
            String netUrl = server + getConfigXmlName();
            // A new client is built on every call that passes the checks, which is at most about
            // once every two hours.
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(netUrl)
                    .get()
                    .build();
            // enqueue runs the request on an OkHttp worker thread, so parsing and all the
            // preference writes happen off the caller's thread.
            client.newCall(request).enqueue(new Callback() {
                // A failed request changes nothing, and the stored fetch time stays old or zero,
                // so the next call to getCemoteConfig tries again.
                @Override
                public void onFailure(Call call, IOException e) {
                    // 请求失败
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // Only status 200 is parsed; any other status, such as 404, is dropped
                        // without storing a fetch time, so a retry follows on the next call.
                        if (response.code()== 200){
                            ResponseBody responseBody = response.body();
                            if (responseBody!=null){
                                InputStream inputStream = responseBody.byteStream();
                                // The parse reads the whole stream synchronously here, before the
                                // finally block closes the response.
                                parseNewsXml(inputStream,context);
                            }
                        }
                    } finally {
                        // Closing in finally releases the connection on every path, including a
                        // non-200 status and a missing body.
                        response.close();
                    }
                }
            });
        }
    }

    /**
     * Rebuilt at the start of each parse; it gets one entry for each closed values element, but
     * intPutXml stores only entry 0.
     */
    private List<XmlBean> beanLisr;
    /**
     * Walks the pull events once from start to end. Each recognized start tag is stored on the
     * current bean as raw text or as JSON, and unknown tags are stepped past. Any exception,
     * whether from malformed XML or from non-numeric text in a numeric child, jumps to the catch
     * before intPutXml runs. In that case nothing from this download is stored, and the old fetch
     * time stays in place, so the next call fetches again.
     */
    private void parseNewsXml(InputStream inputStream,Context context) {
        beanLisr = new ArrayList<>();
        XmlPullParser xmlPullParser = Xml.newPullParser();
        try {
            xmlPullParser.setInput(inputStream, "utf-8");//为pull解析器设置要解析的XML数据
            int eventCode = xmlPullParser.getEventType();//获取当前事件类型
            // Stays null until the first values start tag. Elements before it are dropped; ver,
            // p0, p1 and iapbg are still read through, but their results are kept only when a bean
            // exists.
            XmlBean bean = null;
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                    case XmlPullParser.START_TAG:
                        if ("values".equals(xmlPullParser.getName())) {
                            // A second values element starts a fresh bean; the previous one was
                            // already added to the list at its end tag.
                            bean = new XmlBean();
                        } else if ("ver".equals(xmlPullParser.getName())) {
                            // Reads the lastest and lastCode attributes from the ver start tag. It
                            // then steps forward event by event until the current name is desc, so
                            // a desc element must follow ver, and its text becomes the update
                            // text.
                            UpDateBean updatebean = new UpDateBean();
                            updatebean.setVersion(xmlPullParser.getAttributeValue(null, "lastest"));
                            updatebean.setVersionCode(xmlPullParser.getAttributeValue(null, "lastCode"));
                            while (!"desc".equals(xmlPullParser.getName())) {
                                xmlPullParser.next();
                            }
                            updatebean.setText(xmlPullParser.nextText());
                            if (bean != null) {
                                // The UpDateBean is stored as a JSON string; getUpDateVersion
                                // turns the stored string back into an object.
                                String updatebeanStr = new Gson().toJson(updatebean);
                                bean.setUpDate(updatebeanStr);
                            }
                        } else if ("sigck".equals(xmlPullParser.getName())) {
                            if (bean != null) {
                                // nextText returns the element's text and leaves the parser on its
                                // end tag, so the outer next() moves on to the following sibling.
                                bean.setSigck(xmlPullParser.nextText());
                            }
                        } else if ("useqn".equals(xmlPullParser.getName())) {
                            if (bean != null) {
                                bean.setUseqn(xmlPullParser.nextText());
                            }
                        }  else if ("adSpAS".equals(xmlPullParser.getName())) {
                            if (bean != null){
                                // adSpAS keeps its enable and effectCode attributes, and the
                                // element's own text is stored as its number.
                                AdSpAsBean adSpAsBean = new AdSpAsBean();
                                adSpAsBean.setAdSpAsEnable(xmlPullParser.getAttributeValue(null, "enable"));
                                adSpAsBean.setAdSpAseffectCode(xmlPullParser.getAttributeValue(null, "effectCode"));
                                adSpAsBean.setAdSpAsNumber(xmlPullParser.nextText());
                                bean.setAdSpAs(new Gson().toJson(adSpAsBean));
                            }
                        } else if ("adSp".equals(xmlPullParser.getName())) {
                            if (bean != null){
                                AdSpBean adSpBean = new AdSpBean();
                                adSpBean.setAdSpEnable(xmlPullParser.getAttributeValue(null, "enable"));
                                adSpBean.setAdSpEffectCode(xmlPullParser.getAttributeValue(null, "effectCode"));
                                // Scans forward from the adSp start tag one event at a time. The
                                // children may come in any order, but the loop ends only when it
                                // reaches tx, so tx has to come last; sppx, cn or tt placed after
                                // tx fall to the outer switch, which does not handle them. For
                                // example, sppx 3, cn enable="1" with text 2, tt 5 and tx 7 give
                                // sppx 3, channel 2, tt 5 and tx 7.
                                while (true){
                                    if ("sppx".equals(xmlPullParser.getName())) {
                                        // parseInt throws on empty or non-numeric text, and that
                                        // ends the whole parse through the outer catch.
                                        adSpBean.setSppx(Integer.parseInt(xmlPullParser.nextText()));
                                    } else if ("cn".equals(xmlPullParser.getName())) {
                                         adSpBean.setEnable(xmlPullParser.getAttributeValue(null, "enable"));
                                         adSpBean.setChannel(Integer.parseInt(xmlPullParser.nextText()));
                                    } else if ("tt".equals(xmlPullParser.getName())) {
                                        adSpBean.setTt(Integer.parseInt(xmlPullParser.nextText()));
                                    } else if ("tx".equals(xmlPullParser.getName())) {
                                        adSpBean.setTx(Integer.parseInt(xmlPullParser.nextText()));
                                        // The JSON is built only when tx is reached, so it holds
                                        // every child read up to that point.
                                        bean.setAdSp(new Gson().toJson(adSpBean));
                                        break;
                                    }
                                    // Text and end-tag events have no matching name, so they are
                                    // simply stepped past until the next child start tag.
                                    xmlPullParser.next();
                                }
                            }
                        }  else if ("adBack".equals(xmlPullParser.getName())) {
                            if (bean != null){
                                // Same shape as the adSp block, except that an int child sets time
                                // instead of sppx; tx again ends the scan and triggers the store.
                                AdBackBean adSpBean = new AdBackBean();
                                adSpBean.setAdBackEnable(xmlPullParser.getAttributeValue(null, "enable"));
                                adSpBean.setAdBackEffectCode(xmlPullParser.getAttributeValue(null, "effectCode"));
                                while (true){
                                    if ("int".equals(xmlPullParser.getName())) {
                                        adSpBean.setTime(Integer.parseInt(xmlPullParser.nextText()));
                                    } else if ("cn".equals(xmlPullParser.getName())) {
                                        adSpBean.setEnable(xmlPullParser.getAttributeValue(null, "enable"));
                                        adSpBean.setChannel(Integer.parseInt(xmlPullParser.nextText()));
                                    } else if ("tt".equals(xmlPullParser.getName())) {
                                        adSpBean.setTt(Integer.parseInt(xmlPullParser.nextText()));
                                    } else if ("tx".equals(xmlPullParser.getName())) {
                                        adSpBean.setTx(Integer.parseInt(xmlPullParser.nextText()));
                                        bean.setAdBack(new Gson().toJson(adSpBean));
                                        break;
                                    }
                                    xmlPullParser.next();
                                }
                            }
                        } else if ("adVPE".equals(xmlPullParser.getName())) {
                            if (bean != null){
                                // Adds five numeric children, adShowInterval, adShowVPE, tMin,
                                // tCheck and tLoad, to the usual cn, tt and tx; tx must still come
                                // last.
                                AdVPEBean adVPEBean = new AdVPEBean();
                                adVPEBean.setAdVPEEnable(xmlPullParser.getAttributeValue(null, "enable"));
                                adVPEBean.setAdVPEEffectCode(xmlPullParser.getAttributeValue(null, "effectCode"));
                                while (true){
                                    if ("adShowInterval".equals(xmlPullParser.getName())) {
                                        adVPEBean.setAdShowInterval(Integer.parseInt(xmlPullParser.nextText()));
                                    }  else if ("adShowVPE".equals(xmlPullParser.getName())){
                                        adVPEBean.setAdShowVPE(Integer.parseInt(xmlPullParser.nextText()));
                                    } else if ("tMin".equals(xmlPullParser.getName())){
                                        adVPEBean.settMin(Integer.parseInt(xmlPullParser.nextText()));
                                    } else if ("tCheck".equals(xmlPullParser.getName())){
                                        adVPEBean.settCheck(Integer.parseInt(xmlPullParser.nextText()));
                                    } else if ("tLoad".equals(xmlPullParser.getName())){
                                        adVPEBean.settLoad(Integer.parseInt(xmlPullParser.nextText()));
                                    } else if ("cn".equals(xmlPullParser.getName())) {
                                        adVPEBean.setEnable(xmlPullParser.getAttributeValue(null, "enable"));
                                        adVPEBean.setChannel(Integer.parseInt(xmlPullParser.nextText()));
                                    } else if ("tt".equals(xmlPullParser.getName())) {
                                        adVPEBean.setTt(Integer.parseInt(xmlPullParser.nextText()));
                                    } else if ("tx".equals(xmlPullParser.getName())) {
                                        adVPEBean.setTx(Integer.parseInt(xmlPullParser.nextText()));
                                        bean.setAdVPE(new Gson().toJson(adVPEBean));
                                        break;
                                    }
                                    xmlPullParser.next();
                                }
                            }
                        } else if ("showPVA".equals(xmlPullParser.getName())) {
                            // Plain text values like this one are stored as they are, and the
                            // getter applies its own default when the element was absent.
                            if (bean!=null){
                                bean.setShowPVA(xmlPullParser.nextText());
                            }
                        } else if ("showCPM".equals(xmlPullParser.getName())){
                            if (bean!=null){
                                bean.setShowCPM(xmlPullParser.nextText());
                            }
                        } else if ("showWS".equals(xmlPullParser.getName())){
                            if (bean!=null){
                                bean.setShowWS(xmlPullParser.nextText());
                            }
                        } else if ("user".equals(xmlPullParser.getName())){
                            if (bean!=null){
                                bean.setUser(xmlPullParser.nextText());
                            }
                        } else if ("price".equals(xmlPullParser.getName())) {
                            if (bean!=null){
                                // Only the enable attribute of price is kept here; p0 and p1
                                // elements, nested or not, are handled by their own cases as the
                                // outer loop reaches them.
                                bean.setPrice(xmlPullParser.getAttributeValue(null, "enable"));
                            }
                        } else if ("p0".equals(xmlPullParser.getName())) {
                            // p0 takes its promote attribute, then scans to the current child and
                            // records desc if desc is met before current; a desc placed after
                            // current is not read by this block. The current child is required,
                            // because the scan stops only on it.
                            PriceBean p0Bean = new PriceBean();
                            p0Bean.setPromote(xmlPullParser.getAttributeValue(null, "promote"));
                            while (!"current".equals(xmlPullParser.getName())) {
                                if ("desc".equals(xmlPullParser.getName())) {
                                    p0Bean.setDesc(xmlPullParser.nextText());
                                }
                                xmlPullParser.next();
                            }
                            p0Bean.setCurrent(xmlPullParser.nextText());
                            if (bean != null) {
                                String updatebeanStr = new Gson().toJson(p0Bean);
                                bean.setP0(updatebeanStr);
                            }

                        } else if ("p1".equals(xmlPullParser.getName())) {
                            // Same layout as p0, stored into the p1 field.
                            PriceBean p1Bean = new PriceBean();
                            p1Bean.setPromote(xmlPullParser.getAttributeValue(null, "promote"));
                            while (!"current".equals(xmlPullParser.getName())) {
                                if ("desc".equals(xmlPullParser.getName())) {
                                    p1Bean.setDesc(xmlPullParser.nextText());
                                }
                                xmlPullParser.next();
                            }
                            p1Bean.setCurrent(xmlPullParser.nextText());
                            if (bean != null) {
                                String updatebeanStr = new Gson().toJson(p1Bean);
                                bean.setP1(updatebeanStr);
                            }

                        } else if ("iapbg".equals(xmlPullParser.getName())){
                            // start may be present or not, but end is required and ends the scan;
                            // the JSON is stored only when end is reached and a bean exists.
                            TimeBean timeBean = new TimeBean();
                            while (true){
                                if ("start".equals(xmlPullParser.getName())){
                                    timeBean.setStartTime(xmlPullParser.nextText());
                                } else if ("end".equals(xmlPullParser.getName())){
                                    timeBean.setEndTime(xmlPullParser.nextText());
                                    if (bean != null) {
                                        bean.setIapbg(new Gson().toJson(timeBean));
                                    }
                                    break;
                                }
                                xmlPullParser.next();
                            }
                        }else if ("tpp".equals(xmlPullParser.getName())){
                            if (bean!=null){
                                bean.setTpp(xmlPullParser.nextText());
                            }
                        } else if ("promote".equals(xmlPullParser.getName())){
                            if (bean!=null){
                                bean.setPromote(xmlPullParser.nextText());
                            }
                        } else if ("ofcm".equals(xmlPullParser.getName())){
                            if (bean!=null){
                                bean.setOfcm(xmlPullParser.nextText());
                            }
                        } else if ("tbs".equals(xmlPullParser.getName())){
                            if (bean!=null){
                                // The enable attribute and the element text go into a TbsBean,
                                // which is stored as JSON.
                                TbsBean bean1 = new TbsBean();
                                bean1.setEnable(xmlPullParser.getAttributeValue(null, "enable"));
                                bean1.setNumber(xmlPullParser.nextText());
                                bean.setTbs(new Gson().toJson(bean1));
                            }
                        } else if ("qrlg".equals(xmlPullParser.getName())){
                            if (bean!=null){
                                bean.setQrlg(xmlPullParser.nextText());
                            }
                        }  else if ("adSpLI".equals(xmlPullParser.getName()) || "adCUZ".equals(xmlPullParser.getName()) || "adRCIP".equals(xmlPullParser.getName()) || "adRRV".equals(xmlPullParser.getName()) || "adVPDraw".equals(xmlPullParser.getName())|| "adVBK".equals(xmlPullParser.getName())) {
                            if (bean != null){
                                // The tag name is saved before the loop, because getName changes
                                // as the parser moves into the children.
                                String name = xmlPullParser.getName();
                                AdBean adSpBean = new AdBean();
                                adSpBean.setAdEnable(xmlPullParser.getAttributeValue(null, "enable"));
                                adSpBean.setAdEffectCode(xmlPullParser.getAttributeValue(null, "effectCode"));
                                while (true){
                                    if ("cn".equals(xmlPullParser.getName())) {
                                        adSpBean.setEnable(xmlPullParser.getAttributeValue(null, "enable"));
                                        adSpBean.setChannel(Integer.parseInt(xmlPullParser.nextText()));
                                    } else if ("tt".equals(xmlPullParser.getName())) {
                                        adSpBean.setTt(Integer.parseInt(xmlPullParser.nextText()));
                                    } else if ("tx".equals(xmlPullParser.getName())) {
                                        adSpBean.setTx(Integer.parseInt(xmlPullParser.nextText()));
                                        String adJson = new Gson().toJson(adSpBean);
                                        // The saved name picks the field. For example, adVBK goes
                                        // to setAdVBK and is later stored under
                                        // Remote_Config_adVideoBack.
                                        if ("adSpLI".equals(name)){
                                            bean.setAdSpLI(adJson);
                                        } else if ("adCUZ".equals(name)){
                                            bean.setAdCUZ(adJson);
                                        } else if ("adRCIP".equals(name)){
                                            bean.setAdRCIP(adJson);
                                        } else if ("adRRV".equals(name)){
                                            bean.setAdRRV(adJson);
                                        } else if ("adVPDraw".equals(name)){
                                            bean.setAdVPDraw(adJson);
                                        } else if ("adVBK".equals(name)){
                                            bean.setAdVBK(adJson);
                                        }
                                        break;
                                    }
                                    xmlPullParser.next();
                                }
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Each closing values tag adds the bean to the list and also sets
                        // Remote_Config_Refresh to false; a document without values leaves that
                        // flag alone.
                        if ("values".equals(xmlPullParser.getName())) {
                            beanLisr.add(bean);
                            SharePreferenceUtil.put(context, "Remote_Config_Refresh", false);
                        }
                    default:
                        break;
                }
                // Blocks that read children leave the parser on the end tag of their last child,
                // and this next() moves on from there.
                eventCode = xmlPullParser.next();
            }
            // Reached only when the whole document parsed without an exception.
            intPutXml(context);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG,"111---"+e.getMessage());
        }
    }

    /**
     * Copies only the first bean. When no values element was parsed, nothing is written, not even
     * the fetch time, so the next getCemoteConfig call fetches again.
     */
    private void intPutXml(Context context) {
        if (beanLisr!=null && beanLisr.size()>0){
            // Stores the fetch time in whole seconds; needGetRemoteConfig compares this value with
            // the current time in seconds.
            SharePreferenceUtil.put(context,"Remove_Config_Invalid_Time", new Date().getTime()/1000);
            SharePreferenceUtil.put(context,"Update_Version", beanLisr.get(0).getUpDate());
            SharePreferenceUtil.put(context,"Remote_Config_Sigck", beanLisr.get(0).getSigck());
            SharePreferenceUtil.put(context,"Remove_Config_Useqn", beanLisr.get(0).getUseqn());

            SharePreferenceUtil.put(context,"Remote_Config_adSpAs", beanLisr.get(0).getAdSpAs());
            SharePreferenceUtil.put(context,"Remote_Config_AdSp", beanLisr.get(0).getAdSp());
            SharePreferenceUtil.put(context,"Remote_Config_AdSpLI", beanLisr.get(0).getAdSpLI());
            SharePreferenceUtil.put(context,"Remote_Config_adBack", beanLisr.get(0).getAdBack());
            SharePreferenceUtil.put(context,"Remove_Config_adCUZ", beanLisr.get(0).getAdCUZ());
            SharePreferenceUtil.put(context,"Remove_Config_adRCIP", beanLisr.get(0).getAdRCIP());
            SharePreferenceUtil.put(context,"Remove_Config_adRRV", beanLisr.get(0).getAdRRV());
            SharePreferenceUtil.put(context,"Remove_Config_adVPDraw", beanLisr.get(0).getAdVPDraw());
            SharePreferenceUtil.put(context,"Remove_Config_adVPE", beanLisr.get(0).getAdVPE());
            SharePreferenceUtil.put(context,"Remove_Config_showPVA", beanLisr.get(0).getShowPVA());
            SharePreferenceUtil.put(context,"Remote_Config_showCPM", beanLisr.get(0).getShowCPM());
            SharePreferenceUtil.put(context,"Remote_Config_showWS", beanLisr.get(0).getShowWS());
            // The text of the user element is stored under the Remote_Config_InstallTime key,
            // which getXmladUserNuit reads.
            SharePreferenceUtil.put(context,"Remote_Config_InstallTime",  beanLisr.get(0).getUser());
            SharePreferenceUtil.put(context,"Remove_Config_priceEnable",  beanLisr.get(0).getPrice());
            SharePreferenceUtil.put(context,"Remote_Config_iapbg",  beanLisr.get(0).getIapbg());
            SharePreferenceUtil.put(context,"Remote_Config_tpp",  beanLisr.get(0).getTpp());
            SharePreferenceUtil.put(context,"Other_Recommend_App",  beanLisr.get(0).getPromote());
            SharePreferenceUtil.put(context,"Word_Import_ofcm",  beanLisr.get(0).getOfcm());
            SharePreferenceUtil.put(context,"Word_Tbs_Success",  beanLisr.get(0).getTbs());
            SharePreferenceUtil.put(context,"Remote_Config_Qrlg",  beanLisr.get(0).getQrlg());
            SharePreferenceUtil.put(context,"Remove_Config_showP0",  beanLisr.get(0).getP0());
            SharePreferenceUtil.put(context,"Remove_Config_showP1",  beanLisr.get(0).getP1());
            SharePreferenceUtil.put(context,"Remote_Config_adVideoBack",  beanLisr.get(0).getAdVBK());
        }
    }

    /**
     * Returns null when no update JSON has been stored, or when the stored string is empty.
     */
    public UpDateBean getUpDateVersion(Context context){
        String versionJson = (String) SharePreferenceUtil.get(context,"Update_Version","");
        if (TextUtils.isEmpty(versionJson)){
            return null;
        }
        return new Gson().fromJson(versionJson,UpDateBean.class);
    }

    public boolean isSigck(Context context){
        // With the default "0" this is false when unset; any stored value other than exactly "0",
        // including an empty string, gives true.
        return !((String) SharePreferenceUtil.get(context, "Remote_Config_Sigck", "0")).equals("0");
    }

    public  String getXmlUseqn(Context context){
        // Returns the raw stored text, or "0" when none has been stored.
        return (String) SharePreferenceUtil.get(context, "Remove_Config_Useqn", "0");
    }

    /**
     * This getter and the JSON getters after it follow one pattern: read the stored string, log
     * it, and return null when it is empty, or else a bean decoded from the JSON.
     */
    public AdSpAsBean getXmlAdSpAs(Context context){
        String adSpAs = (String) SharePreferenceUtil.get(context, "Remote_Config_adSpAs", "");
        // Logs the stored string even when it is empty, before the null check.
        Log.d(TAG,adSpAs);
        if(TextUtils.isEmpty(adSpAs)){
            return null;
        }
        return new Gson().fromJson(adSpAs,AdSpAsBean.class);
    }

    public  AdSpBean getXmlAdSp(Context context){
        String adSpAs = (String) SharePreferenceUtil.get(context, "Remote_Config_AdSp", "");
        Log.d(TAG,adSpAs);
        if(TextUtils.isEmpty(adSpAs)){
            return null;
        }
        return new Gson().fromJson(adSpAs,AdSpBean.class);
    }

    public  AdBean getXmlAdSpLI(Context context){
        String adSpAs = (String) SharePreferenceUtil.get(context, "Remote_Config_AdSpLI", "");
        Log.d(TAG,adSpAs);
        if(TextUtils.isEmpty(adSpAs)){
            return null;
        }
        return new Gson().fromJson(adSpAs,AdBean.class);
    }

    /**
     * Decodes into AdBackBean, which is the only ad section with the time field.
     */
    public  AdBackBean getAdBack(Context context){
        String adSpAs = (String) SharePreferenceUtil.get(context, "Remote_Config_adBack", "");
        Log.d(TAG,adSpAs);
        if(TextUtils.isEmpty(adSpAs)){
            return null;
        }
        return new Gson().fromJson(adSpAs,AdBackBean.class);
    }

    /**
     * The key here starts with Remove_, matching the key that intPutXml writes for adCUZ.
     */
    public  AdBean getXmladCUZ(Context context){
        String adSpAs = (String) SharePreferenceUtil.get(context, "Remove_Config_adCUZ", "");
        Log.d(TAG,adSpAs);
        if(TextUtils.isEmpty(adSpAs)){
            return null;
        }
        return new Gson().fromJson(adSpAs,AdBean.class);
    }

    public  AdBean getXmladRCIP(Context context){
        String adSpAs = (String) SharePreferenceUtil.get(context, "Remove_Config_adRCIP", "");
        Log.d(TAG,adSpAs);
        if(TextUtils.isEmpty(adSpAs)){
            return null;
        }
        return new Gson().fromJson(adSpAs,AdBean.class);
    }

    public  AdBean getXmladRRV(Context context){
        String adSpAs = (String) SharePreferenceUtil.get(context, "Remove_Config_adRRV", "");
        Log.d(TAG,adSpAs);
        if(TextUtils.isEmpty(adSpAs)){
            return null;
        }
        return new Gson().fromJson(adSpAs,AdBean.class);
    }

    public  AdBean getXmladVPDraw(Context context){
        String adSpAs = (String) SharePreferenceUtil.get(context, "Remove_Config_adVPDraw", "");
        Log.d(TAG,adSpAs);
        if(TextUtils.isEmpty(adSpAs)){
            return null;
        }
        return new Gson().fromJson(adSpAs,AdBean.class);
    }

    /**
     * Reads Remote_Config_adVideoBack, the key under which intPutXml stores the adVBK section, not
     * a key named after the tag.
     */
    public  AdBean getXmladVBK(Context context){
        String adSpAs = (String) SharePreferenceUtil.get(context, "Remote_Config_adVideoBack", "");
        Log.d(TAG,adSpAs);
        if(TextUtils.isEmpty(adSpAs)){
            return null;
        }
        return new Gson().fromJson(adSpAs,AdBean.class);
    }

    /**
     * Decodes into AdVPEBean, which carries the five extra adVPE numbers besides the shared ad
     * fields.
     */
    public  AdVPEBean getXmladVPE(Context context){
        String adSpAs = (String) SharePreferenceUtil.get(context, "Remove_Config_adVPE", "");
        Log.d(TAG,adSpAs);
        if(TextUtils.isEmpty(adSpAs)){
            return null;
        }
        return new Gson().fromJson(adSpAs,AdVPEBean.class);
    }

    /**
     * Raw stored text of showPVA, or "0" when none has been stored.
     */
    public String getXmlshowPVA(Context context){
        return (String) SharePreferenceUtil.get(context, "Remove_Config_showPVA", "0");
    }

    public String getShowCPM(Context context){
        return (String) SharePreferenceUtil.get(context, "Remote_Config_showCPM", "0");
    }

    /**
     * True only for exactly "1", which is stricter than isSigck; a value of "2" gives false here.
     */
    public boolean getShowWS(Context context){
        return ((String) SharePreferenceUtil.get(context, "Remote_Config_showWS", "0")).equals("1");
    }

    public String getXmladUserNuit(Context context){
        // Returns the stored user text, or a fixed date-shaped default string when none has been
        // stored.
        return (String) SharePreferenceUtil.get(context, "Remote_Config_InstallTime", "1990年-01月01日-00时00分00秒");
    }

    public String getXmlpriceEnable(Context context){
        // Stores the enable attribute of the price element, not its child values.
        return (String) SharePreferenceUtil.get(context, "Remove_Config_priceEnable", "0");
    }

    /**
     * Decodes the start and end texts from iapbg as stored, without parsing them as times.
     */
    public TimeBean getXmlIapbgTime(Context context){
        String adSpAs = (String) SharePreferenceUtil.get(context, "Remote_Config_iapbg", "");
        if(TextUtils.isEmpty(adSpAs)){
            return null;
        }
        return new Gson().fromJson(adSpAs,TimeBean.class);
    }

    public String getXmlOtherApp(Context context) {
        // The default "1,2,3" applies until a promote element has been stored.
        return (String) SharePreferenceUtil.get(context, "Other_Recommend_App", "1,2,3");
    }

    /**
     * Same rule as isSigck: false only when the value is unset or exactly "0".
     */
    public boolean getXmlOfcm(Context context) {
        return !((String) SharePreferenceUtil.get(context, "Word_Import_ofcm", "0")).equals("0");
    }

    /**
     * Returns null until a tbs element has been stored.
     */
    public TbsBean getXmlTbs(Context context) {
        String adSpAs = (String) SharePreferenceUtil.get(context, "Word_Tbs_Success", "");
        if(TextUtils.isEmpty(adSpAs)){
            return null;
        }
        return new Gson().fromJson(adSpAs,TbsBean.class);
    }

    /**
     * Same rule as isSigck, applied to the qrlg value.
     */
    public boolean isQrlg(Context context){
        return !((String) SharePreferenceUtil.get(context, "Remote_Config_Qrlg", "0")).equals("0");
    }

    /**
     * Returns null until a p0 element has been stored with a bean present.
     */
    public PriceBean getXmlshowP0(Context context){
        String adSpAs = (String) SharePreferenceUtil.get(context, "Remove_Config_showP0", "");
        if(TextUtils.isEmpty(adSpAs)){
            return null;
        }
        return new Gson().fromJson(adSpAs,PriceBean.class);
    }

    /**
     * Same as getXmlshowP1's counterpart for p0, reading the p1 JSON instead.
     */
    public PriceBean getXmlshowP1(Context context){
        String adSpAs = (String) SharePreferenceUtil.get(context, "Remove_Config_showP1", "");
        if(TextUtils.isEmpty(adSpAs)){
            return null;
        }
        return new Gson().fromJson(adSpAs,PriceBean.class);
    }

    /**
     * The stored time is the last successful store time in seconds, or 0 when no store has
     * happened. For example, a stored 1000 with a current time of 8201 gives 7201, which is more
     * than 7200, so a fetch happens; at 8200 the difference is 7200, which is not greater, so no
     * fetch happens.
     */
    private boolean needGetRemoteConfig(Context context) {
        long nowTime = (long) SharePreferenceUtil.get(context,"Remove_Config_Invalid_Time", 0L);
        long lastTime = new Date().getTime()/1000;
        // The limit is 2 * 60 * 60 = 7200 seconds, and zero always forces a fetch.
        return (nowTime == 0 || lastTime - nowTime > 2 * 60 * 60);
    }

    /**
     * Builds the remote file name from the vendor's configName, using "test" when it is null. For
     * example, a configName of "abc" gives a_zipconfig_new_v2_abc.xml.
     */
    private String getConfigXmlName(){
        CommonUtil.Vendor vendor = CommonUtil.getVendor();
        String packageNameSuffix = "test";
        if(vendor.configName != null){
            packageNameSuffix = vendor.configName;
        }
        return "a_zipconfig_new_v2_" + packageNameSuffix + ".xml";
    }

    /**
     * Holds one parsed values element. Every field is either raw element text or a JSON string
     * produced by Gson, and a field stays null when its element was absent or appeared before the
     * values tag.
     */
    private class XmlBean {
        /**
         * Holds the JSON of the UpDateBean built from the ver element.
         */
        private String upDate;
        private String sigck;
        private String useqn;
        /**
         * These ad fields each hold the JSON of one ad bean, set only when that block reached its
         * tx child.
         */
        private String adSpAs;
        private String adSp;
        private String adSpLI;
        private String adBack;
        private String adCUZ;
        private String adRCIP;
        private String adRRV;
        private String adVPDraw;
        private String adVBK;
        private String adVPE;
        /**
         * From here the fields hold raw text, except p0, p1, iapbg and tbs, which hold JSON.
         */
        private String showPVA;
        private String showCPM;
        private String showWS;
        private String user;
        private String price;
        private String p0;
        private String p1;
        private String iapbg;
        private String tpp;
        private String promote;
        private String ofcm;
        private String tbs;
        private String qrlg;

        public String getUpDate() {
            return upDate;
        }
        public String getSigck() {
            return sigck;
        }
        public String getUseqn() {
            return useqn;
        }
        public String getAdSpAs() {
            return adSpAs;
        }
        public String getAdSp() {
            return adSp;
        }
        public String getAdSpLI() {
            return adSpLI;
        }
        public String getAdBack() {
            return adBack;
        }
        public String getAdCUZ() {
            return adCUZ;
        }
        public String getAdRCIP() {
            return adRCIP;
        }
        public String getAdRRV() {
            return adRRV;
        }
        public String getAdVPDraw() {
            return adVPDraw;
        }
        public String getAdVPE() {
            return adVPE;
        }
        /**
         * These getters return the stored strings unchanged; intPutXml may pass null values on to
         * the preference writes.
         */
        public String getShowPVA(){return showPVA;}
        public String getShowCPM() { return showCPM; }
        public String getShowWS() { return showWS; }
        public String getUser() { return user; }
        public String getPrice() { return price; }
        public String getIapbg() { return iapbg; }
        public String getTpp() { return tpp; }
        public String getPromote() { return promote; }
        public String getOfcm() { return ofcm; }
        public String getTbs() { return tbs; }
        public String getQrlg() { return qrlg; }
        /**
         * Plain setters, called only by parseNewsXml while the bean is the current one.
         */
        public void setUpDate(String upDate) {
            this.upDate = upDate;
        }
        public void setSigck(String sigck) {
            this.sigck = sigck;
        }
        public void setUseqn(String useqn) {
            this.useqn = useqn;
        }
        public void setAdSpAs(String adSpAs) {
            this.adSpAs = adSpAs;
        }
        public void setAdSp(String adSp) {
            this.adSp = adSp;
        }
        public void setAdSpLI(String adSpLI) {
            this.adSpLI = adSpLI;
        }
        public void setAdBack(String adBack) {
            this.adBack = adBack;
        }
        public void setAdCUZ(String adCUZ) {
            this.adCUZ = adCUZ;
        }
        public void setAdRCIP(String adRCIP) {
            this.adRCIP = adRCIP;
        }
        public void setAdRRV(String adRRV) {
            this.adRRV = adRRV;
        }
        public void setAdVPDraw(String adVPDraw) {
            this.adVPDraw = adVPDraw;
        }
        public void setAdVPE(String adVPE) {
            this.adVPE = adVPE;
        }
        public void setShowPVA(String showPVA){this.showPVA = showPVA;}
        public void setShowCPM(String showCPM){ this.showCPM = showCPM; }
        public void setShowWS(String showWS){ this.showWS = showWS; }
        public void setUser(String user) { this.user = user; }
        public void setPrice(String price) { this.price = price; }
        public void setIapbg(String iapbg) { this.iapbg = iapbg;}
        public void setTpp(String tpp){ this.tpp = tpp; }
        public void setPromote(String p){ this.promote = p; }
        public void setOfcm(String ofcm){ this.ofcm = ofcm; }
        public void setTbs(String tbs) { this.tbs = tbs;}
        public void setQrlg(String qrlg){ this.qrlg = qrlg; }

        /**
         * Holds the JSON of the PriceBean built from the p0 element.
         */
        public String getP0() {
            return p0;
        }

        public String getP1() {
            return p1;
        }

        public void setP0(String p0) {
            this.p0 = p0;
        }

        public void setP1(String p1) {
            this.p1 = p1;
        }

        /**
         * Holds the JSON built from the adVBK tag; intPutXml stores it under
         * Remote_Config_adVideoBack.
         */
        public String getAdVBK() {
            return adVBK;
        }
        public void setAdVBK(String adBack) {
            this.adVBK = adBack;
        }
    }
}
