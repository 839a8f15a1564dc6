package unnamed

/** Whether a section of the older online-leasing application is filled in (LeasingSection.updateStatus). */
enum class LeasingStatus {
    INCOMPLETE,
    COMPLETED
}
