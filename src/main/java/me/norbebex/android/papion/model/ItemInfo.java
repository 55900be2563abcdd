package me.norbebex.android.papion.model;

/**
 * Plain holder for one notification item; the strings are stored as given, so the due date and
 * priority are text, not parsed values. The notification names below map onto these fields.
 */
public class ItemInfo {
    String title, description, dueDate, priority, comment;
    boolean done;
    /**
     * Ids default to 0 until they are set.
     */
    int itemId, ownerId, statusId;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    // Notification names (background service, notification screen): content = comment, image =
    // description, user name = title, notification id = itemId, task id = ownerId, project id =
    // statusId, project name = dueDate, created_at = priority, seen = done.
    public void setContent(String content) { this.comment = content; }
    public String getContent() { return comment; }
    public String getText() { return comment; }
    public void setImage(String image) { this.description = image; }
    public String getImage() { return description; }
    public void setUserName(String userName) { this.title = userName; }
    public String getUserName() { return title; }
    public void setNotificationId(int notificationId) { this.itemId = notificationId; }
    public int getNotificationId() { return itemId; }
    public void setTaskId(int taskId) { this.ownerId = taskId; }
    public int getTaskId() { return ownerId; }
    public void setProjectId(int projectId) { this.statusId = projectId; }
    public int getProjectId() { return statusId; }
    public void setProjectName(String projectName) { this.dueDate = projectName; }
    public String getProjectName() { return dueDate; }
    public void setCreatedAt(String createdAt) { this.priority = createdAt; }
    public String getDate() { return priority; }
    public void setStatus(boolean seen) { this.done = seen; }
}
