/*
 * Maps a point from a source image onto a target image and reports which named polygon region
 * contains it. loadRegions parses JSON into a name-to-vertex-list map and replaces any regions
 * held before. findRegion scales and offsets the point, then tests each polygon by splitting it
 * into triangles that share its first vertex, through containsPoint and classifyPoint. Both public
 * methods lock the shared regions map, so loading and lookup may run on different threads.
 */
package com.sensetime.sensear.hotlink;

import android.graphics.Point;
import android.graphics.PointF;

import com.sensetime.sensear.constants.JsonKeys;
import com.sensetime.sensear.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hotlink配置解析
 */
public class HotlinkParser {

    private Map<String, ArrayList<PointF>> regions = new HashMap<>();

    //计算叉积（三角形有向面积的两倍）
    private float crossProduct(PointF p1, PointF p2, PointF p3) {
        // The sign tells which side of the line through p3 and p2 the point p1 lies on; zero means
        // the three points are collinear.
        return (p1.x - p3.x) * (p2.y - p3.y) - (p2.x - p3.x) * (p1.y - p3.y);
    }

    //返回1表示在三角形内（含边上），0表示在外
    // points为三角形的三个顶点
    private int classifyPoint(PointF[] points, PointF p) {
        for (int i = 0; i < 3; i++) {
            // For each vertex, this compares the line from that vertex through p with the other
            // two vertices. If both lie strictly on the same side, p is outside. With the triangle
            // (0,0),(2,0),(0,2) and p=(3,3), the first check gives 6*8=48>0, so the result is 0. A
            // zero product counts as inside, so points on an edge return 1.
            if (crossProduct(p, points[i], points[(i + 1) % 3]) * crossProduct(p, points[(i + 2) % 3], points[(i + 1) % 3]) > 0) return 0;
        }
        return 1;
    }

    /**
     * 将源图像上的点按缩放和偏移转换为目标图像上的位置
     *
     * @param x            LabelX
     * @param y            LabelY
     * @param x_scale      源图像到目标图像的X scale
     * @param y_scale      源图像到目标图像的Y scale
     * @param screen_x_org 源图像X 偏移
     * @param screen_y_org 源图像Y 偏移
     * @param ptf          根据 X/ Y/ scale/ org 算出的新位置
     */
    private void transformPoint(
            float x, float y, // 原始位置
            float x_scale, float y_scale, // 源图像相对于目标的缩放值
            int screen_x_org, int screen_y_org, // 屏幕X/ Y偏移
            PointF ptf) {
        // The offset is subtracted before scaling. For example, x=150, offset 50 and scale 0.5
        // give 50.
        ptf.x = (x - screen_x_org) * x_scale;
        ptf.y = (y - screen_y_org) * y_scale;
    }

    // ptmDetect为区域顶点，ftX/ Y为对象的锚点
    private boolean containsPoint(ArrayList<PointF> ptmDetect, float ftX, float ftY) {
        // The polygon is split into triangles (0,1,2), (0,2,3) and so on, and the point is inside
        // if any triangle holds it. A list with fewer than three vertices never forms a triangle
        // and returns false.
        PointF[] poinTmp = new PointF[3];
        int nEdgeNum = 0;
        PointF ptfAnchor = new PointF();
        ptfAnchor.x = ftX;
        ptfAnchor.y = ftY;
        int nCount = ptmDetect.size();
        for (int i = 0; i < nCount; i++) {
            if (i + 2 >= nCount) break;
            poinTmp[0] = ptmDetect.get(0);
            poinTmp[1] = ptmDetect.get(i + 1);
            poinTmp[2] = ptmDetect.get(i + 2);
            nEdgeNum = classifyPoint(poinTmp, ptfAnchor);
            if (nEdgeNum == 1) return true;
        }
        return false;
    }

    /**
     * Returns null for a null or unparseable string. Pairs whose length is not 2 are skipped.
     * optInt truncates coordinates to integers, so 1.7 becomes 1.
     */
    private ArrayList<PointF> parsePoints(String strPts) {
        if (strPts != null) {
            try {
                JSONArray ptsJa = new JSONArray(strPts);
                int nPoints = ptsJa.length();
                ArrayList<PointF> ptList = new ArrayList<>();

                for (int index = 0; index < nPoints; index++) {
                    JSONArray p = ptsJa.getJSONArray(index);
                    if (p.length() == 2) {
                        PointF pt = new PointF();
                        pt.x = p.optInt(0);
                        pt.y = p.optInt(1);
                        Logger.log("HotlinkParser", "p: " + pt.toString());
                        ptList.add(pt);
                    }
                }

                return ptList;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The scale is the target size divided by the source size, so a 1000-wide source and a
     * 500-wide target give 0.5. The result is written into ptNew only when at least one region is
     * loaded. The first matching region in HashMap iteration order is returned, so with
     * overlapping regions the choice is not fixed.
     */
    public String findRegion(int[] szSrc, int[] szDst, Point ptScreenOffset, PointF ptOrg,
                             PointF ptNew) {
        synchronized (this.regions) {
            if (this.regions.size() == 0) return null;
            int nSrcWidth = szSrc[0];
            int nSrcHeight = szSrc[1];
            int nDstWidth = szDst[0];
            int nDstHeight = szDst[1];

            // 将原始位置(相对于源图像)转换为目标图像上的位置
            transformPoint(ptOrg.x, ptOrg.y, // 原始位置
                    (float) nDstWidth / (float) nSrcWidth, (float) nDstHeight / (float) nSrcHeight, // 源图像缩放值
                    ptScreenOffset.x, ptScreenOffset.y,// 屏幕偏移值
                    ptNew);
            Logger.log("HotlinkParser", "new position: " + ptNew.toString());
            Iterator<String> itr = this.regions.keySet().iterator();
            while (itr.hasNext()) {
                String strRegion = itr.next();
                if (containsPoint(this.regions.get(strRegion), ptNew.x, ptNew.y)) {
                    return strRegion;
                }
            }
            return null;
        }
    }

    public void loadRegions(String strRegions) {
        // A null or empty string returns before clear(), so the existing regions are kept.
        if (strRegions == null || strRegions.length() == 0) return;
        synchronized (this.regions) {
            this.regions.clear();
            try {
                JSONObject reJo = new JSONObject(strRegions);
                Iterator<String> itr = reJo.keys();
                while (itr.hasNext()) {
                    // Each top-level value is read as a string holding its own JSON object, with
                    // name and points keys. The outer keys are not used, and a repeated name
                    // replaces the earlier region.
                    String strRegion = reJo.optString(itr.next(), null);
                    if (strRegion != null) {
                        JSONObject region = new JSONObject(strRegion);
                        ArrayList<PointF> points = parsePoints(region.optString(JsonKeys.points, null));
                        String strName = region.optString(JsonKeys.name, null);
                        if (strName != null && points != null)
                            this.regions.put(strName, points);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
