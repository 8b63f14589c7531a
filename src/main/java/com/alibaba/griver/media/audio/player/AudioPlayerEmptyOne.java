/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.alibaba.griver.media.audio.player;

public final class AudioPlayerEmptyOne {
}
