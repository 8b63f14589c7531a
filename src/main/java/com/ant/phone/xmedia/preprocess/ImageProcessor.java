/*
 * Turns a camera frame into a cropped, reoriented ARGB frame through native code, and reduces
 * detector border points to four corners. process copies an NV21 or ARGB frame into a direct
 * buffer. It maps the normalized ROI to frame pixels with getNativeRoi, reverses the screen
 * rotation with getNativeRotation, and wraps nativeProcess's int array in a new ARGBFrame.
 * borderDetect stands apart and uses normalized coordinates only.
 */
package com.ant.phone.xmedia.preprocess;

import com.ant.phone.xmedia.log.MLog;
import com.ant.phone.xmedia.params.AFrame;
import com.ant.phone.xmedia.params.ARGBFrame;
import com.ant.phone.xmedia.params.NV21Frame;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

public class ImageProcessor {
    private static boolean mLoaded = false;
    private static final String TAG = "ImageProcessor";


    /**
     * Returns four normalized [x, y] corners. Index 0 has x > 0.5 and y < 0.5; index 1 has both at
     * most 0.5; index 2 has x < 0.5 and y > 0.5; index 3 has both at least 0.5. score needs at
     * least src.length / 4 entries.
     */
    public static float[][] borderDetect(float[] src, float[] score) {
        // src holds four floats per point, and only the first two (x, y) are read, so 12 floats
        // give three points.
        int tempLength = src.length / 4;
        float[] detectBordersScore = new float[tempLength];
        float[][] bordersColum = new float[tempLength][2]; //各点坐标
        float[][] deltaColum = new float[tempLength][2]; //各点相对中心(0.5,0.5)的偏移


        for (int i = 0; i < tempLength; i++) {
            bordersColum[i][0] = src[4 * i];
            bordersColum[i][1] = src[4 * i + 1];
            detectBordersScore[i] = score[i];
        }

        int[] findDis = {0, 0, 0, 0}; //各角度方向是否有满足条件框


        float[][] nearbyDis = {{(float) (-1.0), (float) (-1.0)}, {(float) (-1.0), (float) (-1.0)},
                {(float) (-1.0), (float) (-1.0)}, {(float) (-1.0), (float) (-1.0)}};//各方向评分最高的点

        // Because score_temp starts at 0, a point scoring 0 or less marks its direction in findDis
        // but leaves the -1 placeholder in nearbyDis.
        float[] score_temp = {0, 0, 0, 0};//roi评分的最大值

        // 按相对中心的象限分组，每组保留评分最高的点
        for (int j = 0; j < tempLength; j++) {

            deltaColum[j][0] = bordersColum[j][0] - (float) 0.5;
            deltaColum[j][1] = bordersColum[j][1] - (float) 0.5;
            // The tests overlap at their edges: a point at exactly (0.5, 0.5) counts for both 3
            // and 1.
            if (deltaColum[j][0] >= 0 && deltaColum[j][1] >= 0) {
                findDis[3] = 1;
                if (detectBordersScore[j] > score_temp[3]) {
                    nearbyDis[3] = bordersColum[j];
                    score_temp[3] = detectBordersScore[j];
                }
            }

            if (deltaColum[j][0] > 0 && deltaColum[j][1] < 0) {
                findDis[0] = 1;
                if (detectBordersScore[j] > score_temp[0]) {
                    nearbyDis[0] = bordersColum[j];
                    score_temp[0] = detectBordersScore[j];
                }
            }

            if (deltaColum[j][0] <= 0 && deltaColum[j][1] <= 0) {
                findDis[1] = 1;
                if (detectBordersScore[j] > score_temp[1]) {
                    nearbyDis[1] = bordersColum[j];
                    score_temp[1] = detectBordersScore[j];
                }
            }

            if (deltaColum[j][0] < 0 && deltaColum[j][1] > 0) {
                findDis[2] = 1;
                if (detectBordersScore[j] > score_temp[2]) {
                    nearbyDis[2] = bordersColum[j];
                    score_temp[2] = detectBordersScore[j];
                }
            }
        }

        // 对角两个方向都存在时，用它们补出缺失的方向
        if (findDis[0] > 0) {
            // Corners 2 at (0.2, 0.8) and 0 at (0.9, 0.1) fill a missing corner 1 as (0.2, 0.1)
            // and a missing corner 3 as (0.9, 0.8).
            if (findDis[2] > 0) {
                if (findDis[1] == 0) {
                    nearbyDis[1][0] = nearbyDis[2][0];
                    nearbyDis[1][1] = nearbyDis[0][1];
                }
                if (findDis[3] == 0) {
                    nearbyDis[3][0] = nearbyDis[0][0];
                    nearbyDis[3][1] = nearbyDis[2][1];
                }

            }
        }
        // The other diagonal fills corner 0 from corner 3's x and corner 1's y, and fills corner 2
        // the opposite way. Neither block updates findDis.
        if (findDis[1] > 0) {
            if (findDis[3] > 0) {
                if (findDis[0] == 0) {
                    nearbyDis[0][0] = nearbyDis[3][0];
                    nearbyDis[0][1] = nearbyDis[1][1];
                }
                if (findDis[2] == 0) {
                    nearbyDis[2][0] = nearbyDis[1][0];
                    nearbyDis[2][1] = nearbyDis[3][1];

                }
            }
        }

        // 仍未找到的方向使用默认角点
        for (int m = 0; m < 4; m++) {
            // Only x is checked for the placeholder. Fallbacks are the unit-square corners: 0 gets
            // (1, 0), 1 gets (0, 0), 2 gets (0, 1) and 3 gets (1, 1).
            if (nearbyDis[m][0] == (float) -1.0) {
                nearbyDis[m][0] = (float) (m % 3 == 0 ? 1.0 : 0.0);
                nearbyDis[m][1] = (float) (m <= 1 ? 0.0 : 1.0);
            }
        }


        return nearbyDis;
    }


    /**
     * 在原始帧内，获取预处理的区域
     *
     * @param roi      0-1，[left, top, width, height]
     */
    public static int[] getNativeRoi(float[] roi, int width, int height, int rotation) {
        //90/270 度时将width/height作对调
        if (rotation == 90 || rotation == 270) {
            int tmp = width;
            width = height;
            height = tmp;
        }

        int left = 0;
        int top = 0;
        int realWidth = width;
        int realHeight = height;

        // A null roi selects the whole frame; otherwise the int casts truncate each product toward
        // zero.
        if (roi != null) {
            left = (int) (width * roi[0]);
            top = (int) (height * roi[1]);
            realWidth = (int) (width * roi[2]);
            realHeight = (int) (height * roi[3]);
        }


        int[] res;
        // Example: a 1280x720 frame at 90 swaps to 720x1280. roi [0.1, 0.2, 0.5, 0.25] then gives
        // left 72, top 256, width 360 and height 320. The result is [256, 720 - 360 - 72 = 288,
        // 320, 360], which lies inside 1280x720.
        if (rotation == 0) {
            res = new int[]{left, top, realWidth, realHeight};
        } else if (rotation == 90) {
            res = new int[]{top, width - realWidth - left, realHeight, realWidth};
        } else if (rotation == 180) {
            res = new int[]{width - realWidth - left, height - realHeight - top, realWidth, realHeight};
        } else if (rotation == 270) {
            res = new int[]{height - realHeight - top, left, realHeight, realWidth};
        } else {
            MLog.w(TAG, "rotation is not supported. set as default.");
            res = new int[]{left, top, realWidth, realHeight};
        }
        return res;
    }


    /**
     * 将界面角度换算为反向旋转角度
     *
     * @param rotation 界面角度
     */
    public static int getNativeRotation(int rotation) {
        // 90 and 270 swap, 0 stays 0 through the 360 check, and 180 stays 180.
        int res = 360 - rotation;
        if (360 == res) {
            res = 0;
        }

        return res;
    }

    public static AFrame process(AFrame frame, float[] roi, int rotation) {
        //prepare data
        ByteBuffer data;
        int width, height;
        int dataType;
        if (frame instanceof NV21Frame) {
            NV21Frame nv21Frame = (NV21Frame) frame;
            width = nv21Frame.width;
            height = nv21Frame.height;
            dataType = nv21Frame.format;
            byte[] dt = (byte[]) nv21Frame.data;
            // Sized at 1.5 bytes per pixel, so 640x480 gives 460800. The data must be a byte[] no
            // longer than this, or the cast or the put throws.
            data = ByteBuffer.allocateDirect(width * height * 3 / 2);
            data.put(dt);
        } else if (frame instanceof ARGBFrame) {
            ARGBFrame argbFrame = (ARGBFrame) frame;
            width = argbFrame.width;
            height = argbFrame.height;
            dataType = argbFrame.format;

            int[] dt = (int[]) argbFrame.data;
            data = ByteBuffer.allocateDirect(width * height * 4);
            // Each ARGB pixel is written as four bytes in the direct buffer's default big-endian
            // order.
            IntBuffer buffer = data.asIntBuffer();
            buffer.put(dt);
        } else {
            MLog.e(TAG, "unsupported frame");
            return null;
        }

        // The ROI is resolved with the screen angle before the angle is reversed. For 90 or 270
        // the two give different boxes, so this order matters.
        int[] proInRoi = getNativeRoi(roi, width, height, rotation);
        rotation = getNativeRotation(rotation);

        int proWidth = proInRoi[2];
        int proHeight = proInRoi[3];

        ARGBFrame res = new ARGBFrame();
        // The output size is the ROI in unrotated frame pixels, for example 320x360 in the case
        // above.
        res.width = proWidth;
        res.height = proHeight;

        //call native code
        res.data = nativeProcess(data, width, height, dataType, proWidth, proHeight, proInRoi, rotation);

        return res;
    }


    private static native int[] nativeProcess(ByteBuffer bData, int iWidth, int iHeight, int iDataType,
                                              int oWidth, int oHeight, int[] rect, int rotation);
}
