package com.aliyun.vodplayer.core;

import android.text.TextUtils;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.playinfo.response.PlayInfo;
import com.aliyun.vodplayer.playinfo.response.PlayInfoList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 清晰度选择器
 */
public class QualitySelector {

    /**
     * 表示音视频先后顺序的偏移量
     * 例如，假设请求hd，但服务器没有，则依次尝试 -1, 1,-2,2...
     */
    private static final int[] QUALITY_OFFSETS = {0, -1, 1, -2, 2, -3, 3, -4,4,-5,5,-6,6};


    /**
     * 清晰度名称
     */
    private static final String[] QUALITY_NAMES = new String[]{"FD", "LD", "SD", "HD", "2K", "4K", "OD"};

    private final static String TAG = QualitySelector.class.getSimpleName();
    private PlayInfoList playInfoList;

    // 点播服务生成的随机数
    private String clientRand;


    /**
     * Starts as OD before any selection.
     */
    private String currentQuality = "OD";

    /**
     * 播放源
     */
    public enum Source {
        Mts, // 媒体转码服务
        Saas// 源站
    }

    /**
     * 安全播放的优先级
     * 但是如果只能请求到非加密或加密的文件，那么优先级无效
     */
    public enum Priority {
        NormalOnly, // 只使用非加密文件
        EncryptionOnly, // 只使用加密文件
        EncryptionNormal // 优先加密，其次非加密文件
    }


    private Source source = null;

    public QualitySelector(PlayInfoList playInfoList, String clientRand) {
        this(playInfoList, clientRand, Source.Saas);
    }

    public QualitySelector(PlayInfoList playInfoList, String clientRand, Source source) {
        this.playInfoList = playInfoList;
        this.clientRand = clientRand;
        this.source = source;
    }

    /**
     * 根据最大宽高获取清晰度档位的ID
     */
    private static int toResolutionIndex(int maxWH) {
        // Maps the larger side in pixels to an index into QUALITY_NAMES: 1280 gives 2 (SD), 1920
        // gives 3 (HD); anything above 3840 gives -1.
        if (maxWH <= 640) {
            return 0;
        }

        if (maxWH <= 960) {
            return 1;
        }

        if (maxWH <= 1280) {
            return 2;
        }

        if (maxWH <= 1920) {
            return 3;
        }

        if (maxWH <= 2560) {
            return 4;
        }

        if (maxWH <= 3840) {
            return 5;
        }
        return -1;
    }

    /**
     * 检查该清晰度是否存在
     * 如果该清晰度不存在，会根据偏移量返回最临近的清晰度
     *
     * @param quality
     * @return
     */
    private int adjustQuality(String quality) {
        int index = indexOf(quality);
        List<Integer> supportedQualityIndex = supportedQualities();
        // Tries the requested index first, then moves outward one step at a time, lower side
        // first: for SD (2) the order is 2, 1, 3, 0, 4 and so on, so a lower quality wins a tie in
        // distance.
        for (int offset : QUALITY_OFFSETS) {
            int newIndex = index + offset;
            if (supportedQualityIndex.contains(newIndex)) {
                return newIndex;
            }
        }
        // When nothing is supported, the unadjusted index is returned; for an unknown name that is
        // -1, for which selectPlayInfo returns null.
        return index;
    }

    /**
     * 清晰度名称
     */
    public static String qualityName(PlayInfo playInfo) {
        if (playInfo != null) {
            int qualityIndex = indexOf(playInfo);
            if (qualityIndex != -1) {
                return QUALITY_NAMES[qualityIndex];
            }
        }
        return null;
    }

    /**
     * 判断是否ld/hd活动
     *
     * @param activityName
     * @return
     */
    private static int activityQualityIndex(String activityName) {
        // TODO 需要确认是哪个清晰度的，然后进行映射
        if (!TextUtils.isEmpty(activityName)) {
            // ld活动
            if (activityName.contains("S00000001-100000")) {
                // Both activity markers map to 6, the OD entry, before resolution is considered.
                return 6;
            } else if (activityName.contains("S00000001-200000")) {
                // hd活动
                return 6;
            }
        }
        return -1;
    }

    /**
     * 清晰度名称
     */
    public static String qualityNameByDefinition(PlayInfo playInfo) {
        if (playInfo != null) {
            int qualityIndex = indexOf(playInfo.getDefinition());
            if (qualityIndex != -1) {
                return QUALITY_NAMES[qualityIndex];
            }
        }
        return null;
    }

    /**
     * 定义编号
     *
     * @param playInfo
     * @return
     */
    private static int indexOf(PlayInfo playInfo) {
        if (playInfo == null) {
            return -1;
        }

        // 先按活动名判断，否则按分辨率判断
        int activityResolutionIndex = activityQualityIndex(playInfo.getActivityName());

        if (activityResolutionIndex != -1) {
            return activityResolutionIndex;
        }

        // Used for Mts sources, where the quality comes from resolution; other sources use the
        // definition name instead.
        return toResolutionIndex(playInfo.getMaxResolution());
    }

    /**
     * 清晰度索引
     * 即清晰度到数组QUALITY_NAMES的位置
     *
     * @param quality
     * @return
     */
    private static int indexOf(String quality) {
        if ("FD".equals(quality)) {
            return 0;
        } else if ("LD".equals(quality)) {
            return 1;
        } else if ("SD".equals(quality)) {
            return 2;
        } else if ("HD".equals(quality)) {
            return 3;
        } else if ("2K".equals(quality)) {
            return 4;
        } else if ("4K".equals(quality)) {
            return 5;
        } else if ("OD".equals(quality)) {
            return 6;
        } else {
            return -1;
        }
    }

    /**
     * 获取支持的所有清晰度
     *
     * @return
     */
    private List<Integer> supportedQualities() {
        List<Integer> support = new ArrayList<>();

        // getPlayInfos is called before the null check on playInfoList, so a null list throws here
        // rather than returning empty.
        List<PlayInfo> streamList = playInfoList.getPlayInfos();

        if (playInfoList == null || streamList == null) {
            return support;
        }

        for (PlayInfo playInfo : streamList) {
            int qualityIndex = -1;
            if (source == Source.Mts) {
                qualityIndex = indexOf(playInfo);
            } else {
                qualityIndex = indexOf(playInfo.getDefinition());
            }

            // Skips unknown qualities and keeps each index once, in first-seen order.
            if (qualityIndex != -1 && !support.contains(qualityIndex)) {
                support.add(qualityIndex);
            }
        }
        return support;
    }


    /**
     * 根据playInfo的清晰度选择对应的playInfo
     *
     * @param quality
     * @param isForce 是否强制播放此清晰度信息，如为false，则将会使用playInfo匹配
     * @return
     */
    public PlayInfo selectPlayInfo(String quality, boolean isForce) {
        return selectPlayInfo(quality, isForce, Priority.EncryptionNormal);
    }

    /**
     * 选择播放信息
     *
     * @param quality  清晰度
     * @param isForce  是否强制播放此清晰度信息，如为false，则将会使用playInfo匹配
     * @param priority 加密优先级
     * @return
     */
    public PlayInfo selectPlayInfo(String quality, boolean isForce, Priority priority) {
        if (playInfoList == null) {
            VcPlayerLog.w(TAG, "mPlayInfoList == null");
            return null;
        }

        List<PlayInfo> streamList = playInfoList.getPlayInfos();

        if (streamList == null) {
            VcPlayerLog.w(TAG, "playInfos == null");
            return null;
        }

        String finalQualityStr;
        if (isForce) {
            // 代表强制播放此清晰度
            finalQualityStr = quality;
        } else {
            int index = adjustQuality(quality);// 处理后的index
            // Converting back to a name is needed because the stream match below works on names
            // through indexOf; -1 (nothing to play) gives no name.
            finalQualityStr = index == -1 ? null : QUALITY_NAMES[index];// 实际播放的相对应的index对应的字段
        }
        VcPlayerLog.w(TAG, "finalQualityStr == " + finalQualityStr);
        // 没有清晰度可以使用
        if (TextUtils.isEmpty(finalQualityStr)) {
            return null;
        }
        //记录当前的清晰度
        currentQuality = finalQualityStr;
        // 查找此清晰度下加密和非加密的文件
        int targetQualityIndex = indexOf(finalQualityStr);
        Map<String, PlayInfo> _encryptionPlayInfos = new HashMap<String, PlayInfo>();
        Map<String, PlayInfo> _normalPlayInfos = new HashMap<String, PlayInfo>();

        for (PlayInfo playInfo : streamList) {
            int streamQualityIndex = -1;
            if (source == Source.Mts) {
                streamQualityIndex = indexOf(playInfo);
            } else {
                streamQualityIndex = indexOf(playInfo.getDefinition());
            }

            if (targetQualityIndex == streamQualityIndex) {
                if (playInfo.isEncrypted()) {
                    // Keyed by lower-cased format, so a later stream of the same format and
                    // quality replaces an earlier one.
                    _encryptionPlayInfos.put(playInfo.getFormat().toLowerCase(), playInfo);
                } else {
                    _normalPlayInfos.put(playInfo.getFormat().toLowerCase(), playInfo);
                }
            }
        }

        PlayInfo playInfo = null;
        // 加密
        if (priority == Priority.EncryptionNormal || priority == Priority.EncryptionOnly) {
            VcPlayerLog.w(TAG, "看看是否能播放加密视频");
            playInfo = _encryptionPlayInfos.get("mp4");
            VcPlayerLog.w(TAG, "mp4Info == " + playInfo);
            if (playInfo != null) {
                return playInfo;
            }

            playInfo = _encryptionPlayInfos.get("flv");
            VcPlayerLog.w(TAG, "flvInfo == " + playInfo);
            if (playInfo != null) {
                return playInfo;
            }

            playInfo = _encryptionPlayInfos.get("m3u8");
            VcPlayerLog.w(TAG, "m3u8Info == " + playInfo);
            if (playInfo != null) {
                return playInfo;
            }
        }

        // 加密优先级
        if (priority == Priority.EncryptionOnly) {
            return null;
        }

        // 非加密
        if (priority == Priority.EncryptionNormal || priority == Priority.NormalOnly) {
            VcPlayerLog.w(TAG, "看看是否能播放不加密视频");
            playInfo = _normalPlayInfos.get("mp4"); // mp4优先
            VcPlayerLog.w(TAG, "mp4Info == " + playInfo);
            if (playInfo != null) {
                return playInfo;
            }

            playInfo = _normalPlayInfos.get("flv");
            VcPlayerLog.w(TAG, "flvInfo == " + playInfo);
            if (playInfo != null) {
                return playInfo;
            }

            playInfo = _normalPlayInfos.get("m3u8");
            VcPlayerLog.w(TAG, "m3u8Info == " + playInfo);
            if (playInfo != null) {
                return playInfo;
            }
        }

        // 非加密优先级
        if (priority == Priority.NormalOnly) {
            return null;
        }

        VcPlayerLog.w(TAG, "return null ");
        return null;


    }

    public String getClientRand() {
        return clientRand;
    }

    /**
     * 安全播放配置
     * 区分加密和非加密源，在跟进安全策略情况下进行过滤
     *
     * @param priority
     * @return
     */
    public List<PlayInfo> filterByPriority(Priority priority) {

        if (playInfoList == null) {
            VcPlayerLog.w(TAG, "mPlayInfoList == null");
            return null;
        }

        List<PlayInfo> streamList = playInfoList.getPlayInfos();
        if (streamList == null) {
            VcPlayerLog.w(TAG, "playInfos == null");
            return null;
        }

        // EncryptionNormal sets both flags, so it keeps encrypted and unencrypted streams alike.
        boolean isSupportEncrypted = priority == Priority.EncryptionOnly || priority == Priority.EncryptionNormal;

        boolean isSupportUnencrypted = priority == Priority.NormalOnly || priority == Priority.EncryptionNormal;


        List<PlayInfo> playInfoFilterList = new ArrayList<PlayInfo>();
        List<PlayInfo> playInfoEncryptList = new ArrayList<PlayInfo>();

        //加密和非加密分开
        for (PlayInfo playInfo : streamList) {
            if (playInfo.isEncrypted() && isSupportEncrypted) {
                playInfoEncryptList.add(playInfo);
            } else if (!playInfo.isEncrypted() && isSupportUnencrypted) {
                playInfoFilterList.add(playInfo);
            }
        }

        //同一清晰度只保留一条播放流，已选m3u8时不再替换
        Map<String, PlayInfo> finalPlayInfoEncryptMap = new HashMap<String, PlayInfo>();

        PlayInfo playInfoFinal;
        for (PlayInfo playInfo : playInfoEncryptList) {
            playInfoFinal = finalPlayInfoEncryptMap.get(playInfo.getDefinition());
            if (playInfoFinal != null) { // 如果已经有了，是否需要覆盖
                // An m3u8 already held for a definition is kept; any other held format is replaced
                // by each later stream with the same definition.
                if (playInfoFinal.getFormat().equalsIgnoreCase("m3u8")) {
                    continue;
                }
                finalPlayInfoEncryptMap.put(playInfo.getDefinition(), playInfo);
            } else {
                finalPlayInfoEncryptMap.put(playInfo.getDefinition(), playInfo);
            }
        }

        Map<String, PlayInfo> finalPlayInfoNormalMap = new HashMap<String, PlayInfo>();
        for (PlayInfo playInfo : playInfoFilterList) {
            playInfoFinal = finalPlayInfoNormalMap.get(playInfo.getDefinition());
            if (playInfoFinal != null) { // 如果已经有了，是否需要覆盖
                if (playInfoFinal.getFormat().equalsIgnoreCase("m3u8")) {
                    continue;
                }
                finalPlayInfoNormalMap.put(playInfo.getDefinition(), playInfo);
            } else {
                finalPlayInfoNormalMap.put(playInfo.getDefinition(), playInfo);
            }
        }

        Map<String, PlayInfo> finalPlayInfoMap = new HashMap<String, PlayInfo>();
        //同一清晰度下加密流覆盖非加密流
        finalPlayInfoMap.putAll(finalPlayInfoNormalMap);
        finalPlayInfoMap.putAll(finalPlayInfoEncryptMap);

        Collection<PlayInfo> values = finalPlayInfoMap.values();

        // An empty result returns null, not an empty list.
        if (values == null || values.isEmpty()) {
            return null;
        }
        return new ArrayList<PlayInfo>(values);
    }

    public String getQuality() {
        return currentQuality;
    }
}
