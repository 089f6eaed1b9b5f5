/*
 * Holds a class's display data: its teachers, content, name and translated text.
 */
package model

data class ClassInfoUI(
    val teacherList: List<TeacherUI>,
    val content: String,
    val className: String,
    val translated: String,
)
