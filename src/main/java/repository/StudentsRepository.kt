package repository

import models.Student
import resource.ErrorResource
import resource.Resource
import resource.SuccessResource

/** The signed-in guardian's students and the one last selected. */
class StudentsRepository(private val authRepository: AuthRepository) {

    private var students: List<Student> = emptyList()

    /**
     * Only a success replaces the kept list; a failure leaves the last one.
     */
    fun getStudents(): Resource<List<Student>> =
        authRepository.service.students(authRepository.accessToken).also { if (it is SuccessResource) students = it.data }

    /** The student selected last time, else the first one. */
    fun getSelectedStudent(): Resource<Student> {
        val lastId = authRepository.preferences.getString("last_selected_ward", "")
        // Before getStudents has succeeded the list is empty, so this gives the error below.
        val student = students.firstOrNull { it.id == lastId } ?: students.firstOrNull()
        return if (student != null) SuccessResource(student) else ErrorResource("no student")
    }
}
