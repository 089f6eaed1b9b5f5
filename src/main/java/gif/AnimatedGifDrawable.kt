package gif

/** An animated GIF; its state holds the frame loader, whose decoder has the GIF's bytes. */
class AnimatedGifDrawable(val state: State) {
    /**
     * frameLoader.decoder is typed Any, so reaching the bytes needs a cast.
     */
    class State(val frameLoader: FrameLoader)

    /** decoder is the GIF's frame decoder, such as gifdecode.StandardGifFrameDecoder. */
    class FrameLoader(val decoder: Any)
}
