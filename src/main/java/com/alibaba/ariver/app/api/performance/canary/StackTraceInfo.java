/*
 * Holds one stack sample: the wall-clock time it was taken and the captured frames.
 */
package com.alibaba.ariver.app.api.performance.canary;

import java.io.Serializable;

public class StackTraceInfo implements Serializable {
  private long time;

  public StackTraceInfo(long time, StackTraceElement[] stackTraceElements) {
    this.time = time;
    this.stackTraceElements = stackTraceElements;
  }

  /**
   * Public, so it can be read directly as well as through the getter.
   */
  public StackTraceElement[] stackTraceElements;

  public StackTraceElement[] getStackTraceElements(){
    return stackTraceElements;
  }

  public long getTime() {
    return time;
  }
}
