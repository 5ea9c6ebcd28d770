// Which tag logged a denial.
package unnamed;

public enum LogType {
    MANAGER,
    SERVICE
}
