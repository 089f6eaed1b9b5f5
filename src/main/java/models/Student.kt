package models

/** A student a guardian account looks after. */
data class Student(val id: String, val name: String)
