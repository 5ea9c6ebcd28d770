// Which side logged a denial: the manager tag (AudioManagerExtImpl) or the service tag (AudioServiceExtImpl).
package unnamed;

public enum LogType {
    MANAGER,
    SERVICE
}
