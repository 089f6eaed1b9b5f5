package listeners

/** The chat screen's listener for actions on a message; the rows hand it to their attachment lists. */
interface MessageActionListener
