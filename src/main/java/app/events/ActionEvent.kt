package app.events

/** A one-time result handed from the view model to the activity. */
typealias ActionEvent = resource.Event<result.Outcome<Any?>>
