package product

/** A product of the app that the header switch selects. */
interface Product
