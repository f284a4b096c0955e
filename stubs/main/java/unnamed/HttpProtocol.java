// Stand-in for OkHttp's Protocol: the two protocol names HttpClient lists as its defaults.
package unnamed;

public enum HttpProtocol {
    HTTP_2,
    HTTP_1_1
}
