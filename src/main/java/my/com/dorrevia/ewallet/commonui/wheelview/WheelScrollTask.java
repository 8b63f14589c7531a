/*
 * Moves a wheel toward rest in timer ticks. Each run shifts totalScrollY by a tenth of the
 * distance still left and posts message 1000. Once nothing remains, it cancels the wheel's future
 * and posts 3000.
 */
package my.com.dorrevia.ewallet.commonui.wheelview;

import java.util.TimerTask;

/**
 * @Desc : 滚动任务
 */
final class WheelScrollTask extends TimerTask {
    int initialDistance; // 初始距离
    int remainingDistance = Integer.MAX_VALUE; // 剩余距离
    int step = 0; // 渐进步数
    final WheelView wheelView;

    WheelScrollTask(WheelView wheelView, int distance) {
        this.wheelView = wheelView;
        this.initialDistance = distance;
    }


    @Override
    public final void run() {

        // 第一次渐进距离最大,取为initialDistance
        if (remainingDistance == Integer.MAX_VALUE) {
            remainingDistance = initialDistance;
        }
        // 相对第一次的距离,按比例渐减
        step = (int) (remainingDistance * 0.1f);

        // 小数误差处理
        if (step == 0) {
            step = remainingDistance < 0 ? -1 : 1;
        }

        // 全部渐进完成
        if (Math.abs(remainingDistance) <= 0) {
            //关闭自己
            wheelView.cancelFuture();
            //发送状态为3000的消息
            wheelView.handler.sendEmptyMessage(3000);
            //return,不执行下面内容
            return;
        }

        // 渐进滚动
        wheelView.totalScrollY += step;

        // 发送moved的消息
        wheelView.handler.sendEmptyMessage(1000);
        //减去剩余距离
        remainingDistance -= step;
    }

}
