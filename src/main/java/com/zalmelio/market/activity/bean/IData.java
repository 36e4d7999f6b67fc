/*
 * Holds shared string constants as interface fields, which Java makes implicitly public, static
 * and final. They cover broadcast action names, intent extra keys, type and platform tags,
 * list-type codes, storage folders and request address templates. Templates containing %s suit
 * String.format, with arguments supplied in the order the placeholders appear. Templates ending in
 * "?" or "=" take their remaining query text by concatenation. SDCARD is evaluated once, when the
 * interface is first initialized, and every folder constant derived from it keeps that value.
 */
package com.zalmelio.market.activity.bean;

import android.os.Environment;

/**
 * 常量接口
 */
public interface IData
{
    String HTTP = "http://";

    /**
     * 网址前缀
     */
    String FIX_IMG_FILE = "file://";

    /**
     * 网址前缀
     */
    String FIX_IMG_MEDIA = "media://";

    /**
     * 默认每页加载的数目
     */
    String DEFAULT_PN = "18";

    /**
     * List-type codes are text, not numbers, so comparisons must use equals rather than numeric
     * parsing.
     */
    String LISTTYPE_NEW = "1";

    String LISTTYPE_HOT = "2";

    /**
     * 时间格式化显示
     */
    String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 下载广播
     */
    String ACTION_DOWNLOAD = "com.zalmelio.nbplayer.ACTION_DOWNLOAD";

    /**
     * Third list-type code, completing the set "1", "2", "3".
     */
    String LISTTYPE_FEN = "3";

    /**
     * 下载广播
     */
    String ACTION_DOWNLOAD_TUIJIAN = "com.zalmelio.nbplayer.ACTION_DOWNLOAD_TUIJIAN";

    /**
     * Shares the "com.zalmelio.nbplayer." prefix with the other action strings, so each action
     * name stays distinct from the others.
     */
    String ACTION_TYPE = "com.zalmelio.nbplayer.ACTION_TYPE";

    /**
     * 图片修改广播
     */
    String ACTION_IMAGE_CHANGED = "com.zalmelio.nbplayer.ACTION_IMAGE_CHANGED";

    String ACTION_SEARCH = "com.zalmelio.nbplayer.ACTION_SEARCH";

    /**
     * Each extra key equals its own field name, so two keys can only collide if two fields share a
     * name.
     */
    String EXTRA_CVID = "EXTRA_CVID";

    String EXTRA_DATA = "EXTRA_DATA";

    String EXTRA_DOWNINFO = "EXTRA_DOWNINFO";

    String EXTRA_IMAGE_URL = "EXTRA_IMAGE_URL";

    String EXTRA_NEWLIVE = "EXTRA_NEWLIVE";

    String EXTRA_PLATFORM = "EXTRA_PLATFORM";

    /**
     * 下载进度
     */
    String EXTRA_PROGRESS = "EXTRA_PROGRESS";

    /**
     * 搜索内容
     */
    String EXTRA_SEARCH = "EXTRA_SEARCH";

    String EXTRA_SHOW = "EXTRA_SHOW";

    String EXTRA_TITLE = "EXTRA_TITLE";

    /**
     * 类型
     */
    String EXTRA_TYPE = "EXTRA_TYPE";

    String EXTRA_VID = "EXTRA_VID";

    String EXTRA_DIR = "EXTRA_DIR";

    /*------------------------------------------------------类型-----------------------------------------------------*/

    String TYPE_LIVE = "TYPE_LIVE";

    /**
     * 本地播放类型
     */
    String TYPE_LOCAL = "TYPE_LOCAL";

    /**
     * 回看类型
     */
    String TYPE_HUIKAN = "TYPE_HUIKAN";

    /**
     * 在线播放类型
     */
    String TYPE_ONLINE = "TYPE_ONLINE";

    /**
     * Type tags also equal their field names, keeping them distinct from each other and from the
     * extra keys.
     */
    String TYPE_NEWLIVE = "TYPE_NEWLIVE";

    String TYPE_YUYUE = "TYPE_YUYUE";

    /**
     * Platform tags follow the same rule; each value is the field name itself.
     */
    String PLATFORM_LIVE = "PLATFORM_LIVE";

    String REFERER = "http://imgcache.qq.com/tencentvideo_v1/player/TencentPlayer.swf?max_age=86400&v=20140917";

    String PLATFORM_PPTV = "PLATFORM_PPTV";

    String PLATFORM_QQ = "PLATFORM_QQ";

    String PLATFORM_LESHI = "PLATFORM_LESHI";

    String PLATFORM_YOUKU = "PLATFORM_YOUKU";

    /**
     * sd卡路径
     */
    String SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * 默认下载文件夹
     */
    String DEFAULT_DOWNLOADE_FOLDER = SDCARD + "/tv/player/download/";

    /**
     * 默认缓存文件夹
     */
    String DEFAULT_DISK_CACHE = SDCARD + "/tv/player/cache/";

    /**
     * All three folders end in "/", so a file name can be appended directly, e.g.
     * DEFAULT_DISK_CACHE + "a.jpg" gives SDCARD + "/tv/player/cache/a.jpg".
     */
    String DEFAULT_FILES_CACHE = SDCARD + "/tv/player/files/";

    /**
     * Fixed address with no placeholders, usable as-is.
     */
    String URL_LIVE_FILE_LIST = "http://storage.example/tv/shengji.zip";

    /**
     * Two placeholders filled in order: the value for c first, then the value for d.
     */
    String URL_LIVE_INFO = "http://api.cntv.cn/epg/epginfo?serviceId=cbox&c=%s&d=%s";

    /**
     * 央视消息
     */
    String URL_LIVE_MESSAGE = "http://api.cntv.cn/epg/nowepg?serviceId=cbox&c=";

    /**
     * This and the next two list addresses take no arguments.
     */
    String URL_LIVE_WEISHI = "http://serv.cbox.cntv.cn/json/zhibo/weishipindao/wsmc/index.json";

    String URL_LIVE_YANGSHI = "http://serv.cbox.cntv.cn/json/zhibo/yangshipindao/ysmc/index.json";

    String URL_LIVE_DIFANG = "http://serv.cbox.cntv.cn/json/zhibo/difangpindao/dfmc/index.json";

    /**
     * One placeholder, the type value.
     */
    String URL_LIVE_MYADDR = "http://app.example/getlivem3u8/GetLiveM3u8?type=%s";

    /**
     * Ends in "/", so an image name is appended; URL_LIVE_NEWIMAGE instead inserts the name before
     * ".png".
     */
    String URL_LIVE_IMAGE = "http://t.live.cntv.cn/imagehd/";

    String URL_LIVE_NEWIMAGE = "http://storage.example/taibiao/%s.png";

    /**
     * 央视直播Android
     */
    String URL_LIVE_ADDR_A = "http://vdn.live.cntv.cn/api2/live.do?";

    /**
     * 央视直播iPhone
     */
    String URL_LIVE_ADDR_I = "http://vdn.apps.cntv.cn/api/getLiveUrlCommonApi.do?";

    /**
     * 湖南卫视
     */
    String URL_LIVE_HUNANTV = "http://live.togic.com/live/pptv_ipad/e9301e073cf94732a380b765c8b9573d?type=m3u8.web.pad";

    /**
     * 江苏卫视
     */
    String URL_LIVE_JIANGSUTV = "http://live.togic.com/live/pptv_ipad/238baa4ac12f427896cecf12234159ef?type=m3u8.web.pad";

    /**
     * 电台页面
     */
    String URL_QINGTING_HOST = "http://m.hz.qingting.fm";

    /**
     * 电台详情
     */
    String URL_QINGTING_INFO = "http://api.qingting.fm/api/qtradiov2/livechannelplaying?ids=%s";

    /**
     * 电台列表
     */
    String URL_QINGTING_LIST = "http://api2.qingting.fm/v5/media/livechannels/%s/liveprograms/day/%s";

    /**
     * 电台回播
     */
    String URL_QINGTING_REPLAY = "http://42.96.249.166%s&start=%s&end=%s";

    /**
     * Seven placeholders in order: show id, pid, guid, mac, imei, pg, pz.
     */
    String URL_YOUKU_MESSAGE = "http://api.mobile.youku.com/shows/%s/reverse/videos?pid=%s&guid=%s&mac=%s&imei=%s&ver=4.3.1&e=md5&network=WIFI&fields=vid|titl|lim|is_new&pg=%s&pz=%s&area_code=1";

    /**
     * Four placeholders in order: auth, s, order, type.
     */
    String URL_PPTV_DATA = "http://epg.api.pptv.com/list.api?auth=%s&appver=4.1.0&canal=82&userLevel=0&virtual=1&platform=android3&s=%s&order=%s&c=15&vt=3,21&ver=2&type=%s&appid=com.pplive.androidphone&appplt=aph&format=json";

    /**
     * 详细信息
     */
    String URL_PPTV_DETAIL = "http://epg.api.pptv.com/detail.api?auth=%s&canal=82&userLevel=0&appid=com.pplive.androidphone&appver=4.1.0&appplt=aph&vid=%s&series=1&virtual=1&ver=2&platform=android3&format=json";

    /**
     * Three placeholders: pagesize, infoid, nowpage. URL_PPTV_MESSAGE hits the same endpoint with
     * the order infoid, pagesize, nowpage, so arguments must not be reused between the two
     * templates.
     */
    String URL_PPTV_VIDEOINFO = "http://epg.api.pptv.com/getvchannel?platform=android3&pagesize=%s&infoid=%s&siteid=3&nowpage=%s&format=json";

    /**
     * Two placeholders: auth, then id.
     */
    String URL_PPTV_VIDEOADDR = "http://play.api.pptv.com/boxplay.api?auth=%s&userLevel=1&content=need_drag&id=%s&platform=android3&param=userType=0&k_ver=1.1.0.8442&sv=4.1.0&ver=1&type=phone.android&gslbversion=2";

    /**
     * Six placeholders: host, two path segments, then auth, k and vvid.
     */
    String URL_PPTV_PLAYADDR = "http://%s/%s/%s?platform=android3&type=phone.android&sv=4.1.0&sdk=1&channel=161&content=need_drag&auth=%s&k=%s&agent=ppap&vvid=%s";

    /**
     * Argument order differs from URL_PPTV_VIDEOINFO despite the same parameters.
     */
    String URL_PPTV_MESSAGE = "http://epg.api.pptv.com/getvchannel?platform=android3&infoid=%s&siteid=3&pagesize=%s&nowpage=%s&format=json";

    /**
     * Ends in "?"; the query string is appended by concatenation.
     */
    String URL_QQVIDEO_DETAILS = "http://data.video.qq.com/fcgi-bin/data?";

    /**
     * Same value as URL_QQVIDEO_PLAY, so either constant yields the same base address.
     */
    String URL_QQVIDEO_PLAY_ADDR = "http://video.dispatch.tc.qq.com/";

    /**
     * Base for a query appended after "?".
     */
    String URL_QQVIDEO_MESSAGE = "http://data.video.qq.com/fcgi-bin/cover/video_list?";

    /**
     * Base for a query appended after "?".
     */
    String URL_QQVIDEO_ADDR = "http://vv.video.qq.com/getinfo?";

    /**
     * Marked deprecated; using it produces compiler warnings.
     */
    @Deprecated
    String URL_QQVIDEO_CACHE = "http://cache.tv.qq.com/qqplayerout.swf?";

    /**
     * Marked deprecated, like URL_QQVIDEO_CACHE.
     */
    @Deprecated
    String URL_QQVIDEO_DOWNLOAD = "http://vv.video.qq.com/geturl?";

    /**
     * 电影播放地址
     */
    String URL_QQVIDEO_PLAY = "http://video.dispatch.tc.qq.com/";

    /**
     * Ends in "/" for appending a path.
     */
    String URL_QQVIDEO_THML = "http://v.qq.com/cover/";

    /**
     * 电影Vkey
     */
    String URL_QQVIDEO_VKEY = "http://vv.video.qq.com/getclip?";

    /**
     * 播放地址解析（网址）
     */
    String URL_PARSING_URL = "http://dszb.fei.lv/url/%s/hd/2/mp/1/jsonp/f/ftype/mp4";

    /**
     * 播放地址解析（vid）
     */
    String URL_PARSING_VID = "http://dszb.fei.lv/site/%s/vid/%s/hd/2/mp/1/jsonp/f/ftype/mp4";

    /**
     * 分类页面
     */
    String URL_YOUKU_DATA = "http://api.mobile.youku.com/layout/android/channel/subpage?pid=%s&guid=%s&mac=%s&imei=%s&ver=4.3.1&e=md5&network=WIFI&cid=%s&sub_channel_id=%s&sub_channel_type=%s&filter=%s&ob=2&show_game_information=1&pg=%s";

    /**
     * 详细信息
     */
    String URL_YOUKU_DETAIL = "http://api.mobile.youku.com/layout/android3_0/play/detail?pid=%s&guid=%s&mac=%s&imei=%s&ver=4.3.1&e=md5&network=WIFI&format=&id=%s&area_code=1";

    /**
     * 标签
     */
    String URL_YOUKU_PINDAO = "http://user.api.3g.youku.com/layout/android3_0/user/tags?pid=%s&guid=%s&mac=%s&imei=%s&ver=4.3.1&e=md5&network=WIFI";

    /**
     * 精品搜索
     */
    String URL_YOUKU_SEARCH_JINGPIN = "http://search.api.3g.youku.com/layout/android/v4/search/direct_all/%s?pid=%s&guid=%s&mac=%s&imei=%s&ver=4.3.1&e=md5&network=WIFI&format=&brand=%s&btype=%s&kref=???&area_code=1";

    /**
     * 搜索
     */
    String URL_YOUKU_SEARCH_ZHONGHE = "http://search.api.3g.youku.com/videos/search/%s?pid=%s&guid=%s&mac=%s&imei=%s&ver=4.3.1&e=md5&&network=WIFI&format=&cid=&seconds=0&seconds_end=0&ob=0&brand=%s&btype=%s&pg=%s&kref=???";

    /**
     * 标签
     */
    String URL_YOUKU_TABS = "http://api.mobile.youku.com/layout/android/channel/subtabs?pid=%s&guid=%s&mac=%s&imei=%s&ver=4.3.1&e=md5&network=WIFI&cid=%s";

    /**
     * Base for a query appended after "?".
     */
    String URL_QQSEARCH = "http://s.video.qq.com/srh_portal?";

    /**
     * Three placeholders: devid, markid, pageid.
     */
    String URL_LESHI_DATA = "http://dynamic.meizi.app.m.letv.com/android/dynamic.php?history=&uid=&devid=%s&mod=mob&ctl=channelindex55&pcode=010110106&act=index&version=5.5.4&markid=%s&pageid=%s";

    /**
     * Base for a query appended after "?".
     */
    String URL_QQDATA_OUT = "http://mobile.video.qq.com/fcgi-bin/dout_aphone?";

    /**
     * 详细信息
     */
    String URL_LESHI_MESSAGE = "http://static.meizi.app.m.letv.com/android/mod/mob/ctl/albumvlist/act/detail/id/%s/vid/0/b/%s/s/%s/pcode/010110106/version/5.5.4.mindex.html";

    /**
     * One placeholder, the video id, inserted before ".html".
     */
    String URL_YOUKU_VIDEO_ERROR = "http://v.youku.com/v_show/id_%s.html";

    //------------------------------------------------------------QQ视频--------------------------------------------------------

    String URL_QQ_VIDEO_ERROR = "http://v.qq.com/cover/%s/%s/%s.html";

    /**
     * Equals LISTTYPE_HOT ("2"), so the default list is the second type.
     */
    String DEFAULT_LISTTYPE = "2";

    /**
     * Three placeholders: the first goes into the folder name, the last two are joined by "-" in
     * the file name.
     */
    String URL_LIVE_BACK = "http://vod.cntv.lxdns.com/flash/live_back/nettv_%s/%s-%s.mp4";

    /**
     * Three placeholders: channel, starttime, endtime.
     */
    String URL_LIVE_BACK1 = "http://vdn.apps.cntv.cn/api/liveback.do?channel=%s&starttime=%s&endtime=%s";

    /**
     * One placeholder, the page id before ".html".
     */
    String URL_LESHI_VIDEO_ERROR = "http://www.letv.com/ptv/vplay/%s.html";

    /*------------------------------------------------------------优酷--------------------------------------------------------*/

    /**
     * 优酷pid
     */
    String YOUKU_PID = "YOUKU_PID_PLACEHOLDER";
}
