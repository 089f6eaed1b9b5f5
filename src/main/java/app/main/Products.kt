package app.main

/**
 * Lets code in this package name product.Product simply as Product.
 */
typealias Product = product.Product

/** The rooms (classes) product. */
object RoomsProduct : Product

/** The media product: the school's sections and notifications. */
object MediaProduct : Product
