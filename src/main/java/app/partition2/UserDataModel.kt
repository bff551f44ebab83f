package app.partition2

/**
 * A user offered by the partition settings' user picker (PartitionViewModel.usersFlow).
 */
class UserDataModel
