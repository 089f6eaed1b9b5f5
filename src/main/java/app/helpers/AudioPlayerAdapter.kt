package app.helpers

/** The chat screen's player for audio attachments; message rows pass it on to their attachment lists. */
class AudioPlayerAdapter
