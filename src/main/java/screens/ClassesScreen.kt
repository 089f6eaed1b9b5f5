package screens

import app.main.MainDestination

/** The screens of the classes product, each with the destination that shows it. */
enum class ClassesScreen(val destination: MainDestination) {
    /**
     * Only these four screens have an entry; other room section types have none here.
     */
    MESSAGES(MainDestination.MESSAGES),
    CLASSWORK(MainDestination.CLASSWORK),
    STREAMS(MainDestination.STREAMS),
    LOGIN(MainDestination.LOGIN),
}
