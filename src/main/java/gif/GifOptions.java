package gif;

import load.DecodeFormat;
import load.Option;

/**
 * Options for controlling how GIFs are decoded.
 */
public final class GifOptions {

    /**
     * Specifies whether animation is disabled
     */
    public static final Option<Boolean> DISABLE_ANIMATION =
            Option.of("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false);

    /**
     * The decode format. The default is {@link DecodeFormat#DEFAULT}.
     */
    public static final Option<DecodeFormat> DECODE_FORMAT =
            Option.of("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", DecodeFormat.DEFAULT);
}
