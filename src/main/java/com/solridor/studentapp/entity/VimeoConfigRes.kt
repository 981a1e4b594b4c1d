/*
 * Models one player configuration payload as an immutable tree of nested data classes rooted at
 * VimeoConfigRes, covering embed options, the request with its playback file listings, the viewer
 * and the video. A caller reaches a playable URL by walking downward: the root holds Request,
 * Request holds Files, and Files holds the DASH, HLS and progressive listings. No type has
 * behaviour beyond the equals, hashCode, toString, copy and componentN functions that data classes
 * generate. Property names stay in snake_case and no serialization annotations appear, so any
 * mapping from a payload rests on property names matching its keys exactly.
 */
package com.solridor.studentapp.entity

/**
 * Every property is a non-null val, so an instance can only be built with all nine values
 * supplied, and changing one means making a new instance with copy.
 */
data class VimeoConfigRes(
    val cdn_url: String,
    val embed: Embed,
    val player_url: String,
    val request: Request,
    val user: User,
    val video: Video,
    val view: Int,
    val vimeo_api_url: String,
    val vimeo_url: String
) {
    /**
     * Properties typed Any, such as api and quality, carry no static type, so readers must check
     * them with is or cast them with as before using them.
     */
    data class Embed(
        val api: Any,
        val app_id: String,
        val autopause: Int,
        val autoplay: Int,
        val color: String,
        val context: String,
        val dnt: Int,
        val editor: Boolean,
        val log_plays: Int,
        val loop: Int,
        val muted: Int,
        val on_site: Int,
        val outro: String,
        val player_id: String,
        val playsinline: Int,
        val quality: Any,
        val settings: Settings,
        val texttrack: String,
        val time: Int,
        val transparent: Int
    )

    data class Settings(
        val badge: Int,
        val byline: Int,
        val collections: Int,
        val color: Int,
        val embed: Int,
        val fullscreen: Int,
        val info_on_pause: Int,
        val like: Int,
        val logo: Int,
        val playbar: Int,
        val portrait: Int,
        val scaling: Int,
        val share: Int,
        val spatial_compass: Int,
        val spatial_label: Int,
        val speed: Int,
        val title: Int,
        val volume: Int,
        val watch_later: Int
    )

    /**
     * expires and timestamp are Int, a signed 32-bit type whose largest value is 2,147,483,647, so
     * neither can hold a larger number.
     */
    data class Request(
        val ab_tests: AbTests,
        val build: Build,
        val cookie: Cookie,
        val cookie_domain: String,
        val country: String,
        val currency: String,
        val expires: Int,
        val file_codecs: FileCodecs,
        val files: Files,
        val flags: Flags,
        val gc_debug: GcDebug,
        val lang: String,
        val referrer: Any,
        val sentry: Sentry,
        val session: String,
        val signature: String,
        val timestamp: Int,
        val urls: Urls
    )

    data class AbTests(
        val cdn_preference: CdnPreference,
        val chromecast: Chromecast
    )

    data class CdnPreference(
        val data: Data,
        val group: Boolean,
        val track: Boolean
    )

    data class Data(
        val city: String,
        val country_code: String,
        val dash_pref_found: Boolean,
        val hls_pref_found: Boolean
    )

    data class Chromecast(
        val data: DataX,
        val group: Boolean,
        val track: Boolean
    )

    /**
     * Kotlin forbids a data class with no constructor parameters, so DataX is a plain class whose
     * equals is identity; two Chromecast values with different DataX instances are therefore
     * unequal even when group and track match.
     */
    class DataX

    data class Build(
        val backend: String,
        val js: String
    )

    data class Cookie(
        val captions: Any,
        val hd: Int,
        val quality: Any,
        val scaling: Int,
        val volume: Double
    )

    data class FileCodecs(
        val av1: List<Any>,
        val avc: List<Int>,
        val hevc: Hevc
    )

    data class Hevc(
        val hdr: List<Any>,
        val sdr: List<Any>
    )

    /**
     * progressive holds one entry per rendition, each with its own url, width and height, and
     * picking an entry, including the case of an empty list, is left to the caller.
     */
    data class Files(
        val dash: Dash,
        val hls: Hls,
        val progressive: List<Progressive>
    )

    data class Dash(
        val cdns: Cdns,
        val default_cdn: String,
        val separate_av: Boolean,
        val streams: List<Stream>,
        val streams_avc: List<StreamsAvc>
    )

    data class Cdns(
        val akfire_interconnect_quic: AkfireInterconnectQuic,
        val fastly_skyfire: FastlySkyfire
    )

    data class AkfireInterconnectQuic(
        val avc_url: String,
        val origin: String,
        val url: String
    )

    data class FastlySkyfire(
        val avc_url: String,
        val origin: String,
        val url: String
    )

    /**
     * Stream and StreamsAvc have identical fields but are distinct types, so a List<Stream> cannot
     * be passed where a List<StreamsAvc> is expected without mapping each element.
     */
    data class Stream(
        val fps: Int,
        val id: Int,
        val profile: Int,
        val quality: String
    )

    data class StreamsAvc(
        val fps: Int,
        val id: Int,
        val profile: Int,
        val quality: String
    )

    data class Hls(
        val cdns: CdnsX,
        val default_cdn: String,
        val separate_av: Boolean
    )

    /**
     * CdnsX and its X-suffixed members mirror Cdns field for field yet are separate types, so one
     * function cannot take both the DASH and the HLS CDN entries unless they are first mapped to a
     * common shape.
     */
    data class CdnsX(
        val akfire_interconnect_quic: AkfireInterconnectQuicX,
        val fastly_skyfire: FastlySkyfireX
    )

    data class AkfireInterconnectQuicX(
        val avc_url: String,
        val origin: String,
        val url: String
    )

    data class FastlySkyfireX(
        val avc_url: String,
        val origin: String,
        val url: String
    )

    data class Progressive(
        val cdn: String,
        val fps: Int,
        val height: Int,
        val id: Int,
        val mime: String,
        val origin: String,
        val profile: Int,
        val quality: String,
        val url: String,
        val width: Int
    )

    data class Flags(
        val autohide_controls: Int,
        val dnt: Int,
        val partials: Int,
        val plays: Int,
        val preload_video: String
    )

    data class GcDebug(
        val bucket: String
    )

    data class Sentry(
        val debug_enabled: Boolean,
        val debug_intent: Int,
        val enabled: Boolean,
        val url: String
    )

    data class Urls(
        val barebone_js: String,
        val chromeless_css: String,
        val chromeless_js: String,
        val css: String,
        val fresnel: String,
        val fresnel_chunk_url: String,
        val fresnel_manifest_url: String,
        val fresnel_mimir_inputs_url: String,
        val js: String,
        val js_base: String,
        val mux_url: String,
        val proxy: String,
        val test_imp: String,
        val three_js: String,
        val vuid_js: String
    )

    data class User(
        val account_type: String,
        val id: Int,
        val liked: Int,
        val logged_in: Int,
        val mod: Int,
        val owner: Int,
        val team_id: Int,
        val team_origin_user_id: Int,
        val vimeo_api_client_token: Any,
        val vimeo_api_interaction_tokens: Any,
        val watch_later: Int
    )

    /**
     * fps is Double while width, height and duration are Int, and url, lang, live_event and
     * unlisted_hash are Any, so reading the last four needs a type check first.
     */
    data class Video(
        val allow_hd: Int,
        val bypass_token: String,
        val default_to_hd: Int,
        val duration: Int,
        val embed_code: String,
        val embed_permission: String,
        val fps: Double,
        val hd: Int,
        val height: Int,
        val id: Int,
        val lang: Any,
        val live_event: Any,
        val owner: Owner,
        val privacy: String,
        val share_url: String,
        val spatial: Int,
        val thumbs: Thumbs,
        val title: String,
        val unlisted_hash: Any,
        val url: Any,
        val version: Version,
        val width: Int
    )

    data class Owner(
        val account_type: String,
        val id: Int,
        val img: String,
        val img_2x: String,
        val name: String,
        val url: String
    )

    /**
     * A name that starts with a digit is legal only inside backticks, so callers must write
     * thumbs.`640` to read these properties.
     */
    data class Thumbs(
        val `1280`: String,
        val `640`: String,
        val `960`: String,
        val base: String
    )

    /**
     * available is List<Any> and current is Any, so testing whether current appears in available
     * relies on the runtime equals of whatever objects they hold.
     */
    data class Version(
        val available: List<Any>,
        val current: Any
    )
}
