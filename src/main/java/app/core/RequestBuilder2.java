/*
 * Declares a TransitionOptions subtype with no members; all behavior is inherited.
 */
package app.core;

import com.bumptech.glide.TransitionOptions;

public final class RequestBuilder2<TranscodeType> extends TransitionOptions<RequestBuilder2<TranscodeType>, TranscodeType> {
}
