package graphics

/** What an area is painted with, when that is more than one color. */
abstract class Brush
