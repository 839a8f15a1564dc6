package unnamed

/**
 * Outcome of an identity exam call, as the answer's status number ([value]).
 */
enum class ExamStatus(val value: Int) {
    Pass(1),
    Failed(2),
    Error(3)
}
