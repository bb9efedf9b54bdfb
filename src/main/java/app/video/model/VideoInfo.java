/*
 * Holds one video's metadata as public mutable fields and turns two of them into display text.
 * getViewCountText shortens viewCount into a compact, region-specific count, then appends " · "
 * and the result of getRelativeTime. getRelativeTime parses publishedDate as a UTC timestamp and
 * reports the elapsed time in the largest whole unit, from years down to minutes. Both methods
 * take the country of the first locale in the system Resources configuration, so no Context is
 * needed. Regions without their own branch get English.
 */
package app.video.model;

import android.annotation.SuppressLint;
import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Every field is a String or a long, so default Java serialization writes the whole object with no
 * custom hooks.
 */
public class VideoInfo implements Serializable {
    /**
     * getRelativeTime accepts only the exact shape yyyy-MM-ddTHH:mm:ss followed by a literal Z;
     * fractional seconds or a numeric offset make the parse fail and the relative time empty.
     */
    public String publishedDate;    // ISO 8601 format
    public String videoId;
    public String channelId;
    public String channelName;
    public String title;
    public String description;
    /**
     * Kept as given; nothing in this class parses or formats it.
     */
    public String duration;
    /**
     * Read only by getViewCountText, where a value of 0 suppresses the count text entirely.
     */
    public long viewCount;          // number of views
    public String thumbnailUrl;




    // Constructor without duration, viewCount and channelId
    public VideoInfo(String publishedDate, String videoId, String channelName,
                     String title, String description, String thumbnailUrl) {
        // Fields not passed to this constructor keep their defaults: duration and channelId are
        // null and viewCount is 0.
        this.publishedDate = publishedDate;
        this.videoId = videoId;
        this.channelName = channelName;
        this.title = title;
        this.description = description;
        this.thumbnailUrl = thumbnailUrl;
    }

    // Constructor with all fields including duration and viewCount but without channelId
    public VideoInfo(String publishedDate, String videoId, String channelName,
                     String title, String description,
                     String duration, long viewCount, String thumbnailUrl) {
        // channelId is left null here; neither formatting method reads it, so those results do not
        // depend on which constructor was used.
        this.publishedDate = publishedDate;
        this.videoId = videoId;
        this.channelName = channelName;
        this.title = title;
        this.description = description;
        this.duration = duration;
        this.viewCount = viewCount;
        this.thumbnailUrl = thumbnailUrl;
    }

    // Constructor with all fields including channelId
    public VideoInfo(String publishedDate, String videoId, String channelId, String channelName,
                     String title, String description,
                     String duration, long viewCount, String thumbnailUrl) {
        // The only constructor that sets channelId.
        this.publishedDate = publishedDate;
        this.videoId = videoId;
        this.channelId = channelId;
        this.channelName = channelName;
        this.title = title;
        this.description = description;
        this.duration = duration;
        this.viewCount = viewCount;
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * Calculates a relative time string (e.g., 3 days ago) based on the published date.
     * Returns an empty string if the published date cannot be parsed.
     */
    public String getRelativeTime() {
        String time = this.publishedDate;
        // The country of this system locale picks the output language in the switch below, while
        // the parser on the next lines uses the JVM default locale.
        Locale locale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
        Date date = null;
        try {
            // The trailing 'Z' is quoted, so it is matched as a literal letter rather than read as
            // a zone; the zone comes from the setTimeZone call instead.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
            // Treats the parsed wall-clock time as GMT, which is what the literal Z means. Without
            // this, the string would be read in the device zone and the result would shift by the
            // zone offset.
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            date = dateFormat.parse(time);
        } catch (ParseException e) {
            // The exception is only logged; date stays null and the check below turns that into an
            // empty string.
            e.printStackTrace();
        }
        // Taken after parsing, so diff measures from the publish instant to now.
        Date currentDate = new Date();

        // With this empty result, getViewCountText still returns its count text followed by " · "
        // and nothing after it.
        if (date == null) return "";

        // Elapsed milliseconds. A publish time in the future makes this negative, so every unit
        // below is zero or negative and each branch chain falls through to its minute case.
        long diff = currentDate.getTime() - date.getTime();
        // Integer division truncates, so 23 hours 59 minutes still counts as 0 days and is shown
        // in hours.
        long days = diff / (24 * 60 * 60 * 1000);
        // Years, months and weeks all come from the same whole-day count using fixed 365-, 30- and
        // 7-day lengths. For example, 45 days gives year 0, month 1, week 6, so the month branch
        // wins and reports 1 month; 400 days gives year 1.
        int year = (int) (days / 365);
        int month = (int) (days / 30);
        int week = (int) (days / 7);
        int day = (int) days;
        // Hours and minutes are taken from diff directly rather than from days, so they are exact
        // totals; they are only shown once every larger unit is 0.
        int hour = (int) (diff / (60 * 60 * 1000));
        int minute = (int) (diff / (60 * 1000));

        // Dispatches on the country code, not the language, so a Spanish-language locale outside
        // Spain (for example es_MX) falls into the English default.
        switch (locale.getCountry()) {
            // Each case tests units from largest to smallest and returns from the first one that
            // is above 0, so no case falls through into the next.
            case "CN":
              //chinese
                if (year > 0) {
                    return year + "年前";
                } else if (month > 0) {
                    return month + "个月前";
                } else if (week > 0) {
                    // A count of exactly 1 week uses a different word from larger counts; the
                    // other units here use one form for every count.
                    if (week > 1) {
                        return week + "个星期前";
                    } else {
                        return week + "周前";
                    }
                } else if (day > 0) {
                    return day + "天前";
                } else if (hour > 0) {
                    return hour + "小时前";
                } else {
                    return minute + "分钟前";
                }
            // Here, and in the French, Portuguese and English cases, each unit picks the singular
            // word only when its count is exactly 1; any other value, including 0 in the final
            // minute branch, gets the plural.
            case "ES":
                //spanish
                if (year > 0) {
                    if (year > 1) {
                        return "hace " + year + " años";
                    } else {
                        return "hace " + year + " año";
                    }
                } else if (month > 0) {
                    if (month > 1) {
                        return "hace " + month + " meses";
                    } else {
                        return "hace " + month + " mes";
                    }
                } else if (week > 0) {
                    if (week > 1) {
                        return "hace " + week + " semanas";
                    } else {
                        return "hace " + week + " semana";
                    }
                } else if (day > 0) {
                    if (day > 1) {
                        return "hace " + day + " días";
                    } else {
                        return "hace " + day + " día";
                    }
                } else if (hour > 0) {
                    if (hour > 1) {
                        return "hace " + hour + " horas";
                    } else {
                        return "hace " + hour + " hora";
                    }
                } else {
                    if (minute > 1) {
                        return "hace " + minute + " minutos";
                    } else {
                        return "hace " + minute + " minuto";
                    }
                }
            // Same singular/plural split as Spanish. The month branch returns the same text for
            // both counts.
            case "FR":
                //french
                if (year > 0) {
                    if (year > 1) {
                        return "il ya " + year + " ans";
                    } else {
                        return "il ya " + year + " an";
                    }
                } else if (month > 0) {
                    if (month > 1) {
                        return "il ya " + month + " mois";
                    } else {
                        return "il ya " + month + " mois";
                    }
                } else if (week > 0) {
                    if (week > 1) {
                        return "il ya " + week + " semaines";
                    } else {
                        return "il ya " + week + " semaine";
                    }
                } else if (day > 0) {
                    if (day > 1) {
                        return "il ya " + day + " jours";
                    } else {
                        return "il ya " + day + " jour";
                    }
                } else if (hour > 0) {
                    if (hour > 1) {
                        return "il ya " + hour + " heures";
                    } else {
                        return "il ya " + hour + " heure";
                    }
                } else {
                    if (minute > 1) {
                        return "il ya " + minute + " minutes";
                    } else {
                        return "il ya " + minute + " minute";
                    }
                }
            // German, Japanese and Korean have no singular/plural split; each unit has one form
            // for every count.
            case "DE":
                //german
                if (year > 0) {
                    return "vor " + year + " Jahren";
                } else if (month > 0) {
                    return "vor " + month + " Monaten";
                } else if (week > 0) {
                    return "vor " + week + " Wochen";
                } else if (day > 0) {
                    return "vor " + day + " Tagen";
                } else if (hour > 0) {
                    return "vor " + hour + " Stunden";
                } else {
                    return "vor " + minute + " Minuten";
                }
            // Same unit order as the other cases, with the count written before the unit suffix.
            case "JP":
                //japanese
                if (year > 0) {
                    return year + "年前";
                } else if (month > 0) {
                    return month + "ヶ月前";
                } else if (week > 0) {
                    return week + "週間前";
                } else if (day > 0) {
                    return day + "日前";
                } else if (hour > 0) {
                    return hour + "時間前";
                } else {
                    return minute + "分前";
                }
        // Korean follows the same order, with a space between the unit and the trailing word.
        case "KR":
                //korean
                if (year > 0) {
                    return year + "년 전";
                } else if (month > 0) {
                    return month + "개월 전";
                } else if (week > 0) {
                    return week + "주 전";
                } else if (day > 0) {
                    return day + "일 전";
                } else if (hour > 0) {
                    return hour + "시간 전";
                } else {
                    return minute + "분 전";
                }
            // Portuguese puts the count first and the word for "ago" last, with the same
            // singular/plural choice as Spanish.
            case "PT":
                //portuguese
                if (year > 0) {
                    if (year > 1) {
                        return year + " anos atrás";
                    } else {
                        return year + " ano atrás";
                    }
                } else if (month > 0) {
                    if (month > 1) {
                        return month + " meses atrás";
                    } else {
                        return month + " mês atrás";
                    }
                } else if (week > 0) {
                    if (week > 1) {
                        return week + " semanas atrás";
                    } else {
                        return week + " semana atrás";
                    }
                } else if (day > 0) {
                    if (day > 1) {
                        return day + " dias atrás";
                    } else {
                        return day + " dia atrás";
                    }
                } else if (hour > 0) {
                    if (hour > 1) {
                        return hour + " horas atrás";
                    } else {
                        return hour + " hora atrás";
                    }
                } else {
                    if (minute > 1) {
                        return minute + " minutos atrás";
                    } else {
                        return minute + " minuto atrás";
                    }
                }
            // Worked through this branch: 10 days gives week 1, so "1 week ago"; 36 days gives
            // month 1, so "1 month ago"; 90 minutes gives hour 1, so "1 hour ago".
            default:
                //english
                if (year > 0) {
                    if (year > 1) {
                        return year + " years ago";
                    } else {
                        return year + " year ago";
                    }
                } else if (month > 0) {
                    if (month > 1) {
                        return month + " months ago";
                    } else {
                        return month + " month ago";
                    }
                } else if (week > 0) {
                    if (week > 1) {
                        return week + " weeks ago";
                    } else {
                        return week + " week ago";
                    }
                } else if (day > 0) {
                    if (day > 1) {
                        return day + " days ago";
                    } else {
                        return day + " day ago";
                    }
                } else if (hour > 0) {
                    if (hour > 1) {
                        return hour + " hours ago";
                    } else {
                        return hour + " hour ago";
                    }
                } else {
                    if (minute > 1) {
                        return minute + " minutes ago";
                    } else {
                        // Also reached for 0 minutes, so content published under a minute ago
                        // reads "0 minute ago".
                        return minute + " minute ago";
                    }
                }
        }
    }

    /**
     * Produces a localized view count string followed by the relative time
     * (e.g., "2.1M views · 3 days ago").
     * It is designed to work standalone, without needing an Android Context.
     * The country code is determined by the system configuration.
     *
     * @return A formatted view count and relative time string.
     */
    @SuppressLint("SimpleDateFormat")
    public String getViewCountText() {

        // Uses the same system-wide locale source as getRelativeTime, so the count and the time
        // are in the same language.
        LocaleListCompat locales = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());

        String text = "";

        Locale locale = locales.get(0);
        // Copied into a local so every comparison below sees one value. A count of 0 still runs
        // through a branch, but its text is discarded at the end.
        long viewCount = this.viewCount;

        // Each case ends in break and assigns text in every path. The default case covers every
        // other region, so text is always set before it is used below.
        switch (locale.getCountry()) {
            // Chinese groups by powers of ten thousand: tiers at 10^12, 10^8, 10^4 and 10^3. The
            // 10^12 tier always prints one decimal place.
            case "CN":
                //chinese
                if (viewCount >= 1_000_000_000_000L) {
                    text = String.format("%.1f",(float) viewCount / 1_000_000_000_000L) + "兆 次观看";
                } else if (viewCount >= 100_000_000L) {
                    if (viewCount < 1_000_000_000L) {
                        // One decimal place appears only when the leftover above whole units is
                        // more than a tenth of a unit. For example, 150,000,000 leaves 50,000,000
                        // and prints 1.5, while 105,000,000 leaves 5,000,000 and prints 1. Exactly
                        // 110,000,000 leaves 10,000,000, which is not greater, so it also prints
                        // 1.
                        if (viewCount % 100_000_000L > 10_000_000L) {
                            text = String.format("%.1f",(float) viewCount / 100_000_000L) + "亿 次观看";
                        } else {
                            text = viewCount / 100_000_000L + "亿 次观看";
                        }
                    } else {
                        // From 10^9 up, the count is whole units by integer division, so
                        // 1,990,000,000 prints 19.
                        text = viewCount / 100_000_000L + "亿 次观看";
                    }
                } else if (viewCount >= 10_000) {
                    if (viewCount < 100_000) {
                        if (viewCount % 10_000 > 1_000) {
                            // "%.1f" without a Locale formats with the JVM default locale, so the
                            // decimal mark may be a comma; for example 1.4 becomes "1,4" when the
                            // default is German.
                            text = String.format("%.1f",(float) viewCount / 10_000) + "万 次观看";
                        } else {
                            text = viewCount / 10_000 + "万 次观看";
                        }
                    } else {
                        text = viewCount / 10_000 + "万 次观看";
                    }
                } else if (viewCount >= 1_000) {
                    // No upper bound is needed because 10,000 and above is caught by the tier
                    // above. For example, 1,420 leaves 420 and prints 1.4, and 1,080 leaves 80 and
                    // prints 1.
                    if (viewCount % 1_000 > 100) {
                        text = String.format("%.1f",(float) viewCount / 1_000) + "千 次观看";
                    } else {
                        text = viewCount / 1_000 + "千 次观看";
                    }
                } else {
                    text = viewCount + " 次观看";
                }
                break;
            // Spanish has only 10^9 and 10^6 tiers; anything below one million is printed in full.
            case "ES":
                //spanish ("español")
                if (viewCount >= 1_000_000_000L) {
                    if (viewCount < 10_000_000_000L) {
                        if (viewCount % 1_000_000_000L > 100_000_000L) {
                            text = String.format("%.1f",(float) viewCount / 1_000_000_000)
                                    + " billón visualizaciones";
                        } else {
                            text = viewCount / 1_000_000_000
                                    + " billón visualizaciones";
                        }
                    } else {
                        text = viewCount / 1_000_000_000
                                + " billón visualizaciones";
                    }
                } else if (viewCount >= 1_000_000) {
                    if (viewCount < 10_000_000) {
                        if (viewCount % 1_000_000 > 100_000) {
                            text = String.format("%.1f",(float) viewCount / 1_000_000) + " M visualizaciones";
                        } else {
                            text = viewCount / 1_000_000 + " M visualizaciones";
                        }
                    } else {
                        text = viewCount / 1_000_000 + " M visualizaciones";
                    }
                } else {
                    // "%,d" inserts grouping separators of the JVM default locale, so 12345 is
                    // printed as 12,345 or 12.345 depending on that locale.
                    text = String.format(" %,d visualizaciones",viewCount);
                }
                break;
            // French adds a thousands tier. Each tier shows one decimal place only from 1 to under
            // 10 units, and only when the remainder exceeds a tenth of a unit.
            case "FR":
                //french ("français")
                if (viewCount >= 1_000_000_000L) {
                    if (viewCount < 10_000_000_000L) {
                        if (viewCount % 1_000_000_000L > 100_000_000L) {
                            text = String.format("%.1f",(float) viewCount / 1_000_000_000)
                                    + "Md vues";
                        } else {
                            text = viewCount / 1_000_000_000
                                    + "Md vues";
                        }
                    } else {
                        text = viewCount / 1_000_000_000
                                + "Md vues";
                    }
                } else if (viewCount >= 1_000_000) {
                    if (viewCount < 10_000_000) {
                        if (viewCount % 1_000_000 > 100_000) {
                            text = String.format("%.1f",(float) viewCount / 1_000_000) + " M vues";
                        } else {
                            text = viewCount / 1_000_000 + " M vues";
                        }
                    } else {
                        text = viewCount / 1_000_000 + " M vues";
                    }
                } else if (viewCount >= 1_000) {
                    // For example, 2,500 leaves 500 and prints 2.5, while 25,000 reaches the
                    // integer path and prints 25.
                    if (viewCount < 10_000) {
                        if (viewCount % 1_000 > 100) {
                            text = String.format("%.1f",(float) viewCount / 1_000) + " k vues";
                        } else {
                            text = viewCount / 1_000 + " k vues";
                        }
                    } else {
                        text = viewCount / 1_000 + " k vues";
                    }
                } else {
                    text = viewCount + " vues";
                }
                break;
            // German uses the same 10^9 and 10^6 tiers as Spanish, and prints counts below one
            // million in full with grouping separators.
            case "DE":
                //german ("deutsch")
                if (viewCount >= 1_000_000_000L) {
                    if (viewCount < 10_000_000_000L) {
                        if (viewCount % 1_000_000_000L > 100_000_000L) {
                            text = String.format("%.1f",(float) viewCount / 1_000_000_000)
                                    + " Mrd. Aufrufe";
                        } else {
                            text = viewCount / 1_000_000_000
                                    + " Mrd. Aufrufe";
                        }
                    } else {
                        text = viewCount / 1_000_000_000
                                + " Mrd. Aufrufe";
                    }
                } else if (viewCount >= 1_000_000) {
                    if (viewCount < 10_000_000) {
                        if (viewCount % 1_000_000 > 100_000) {
                            text = String.format("%.1f",(float) viewCount / 1_000_000)
                                    + " Mio. Aufrufe";
                        } else {
                            text = viewCount / 1_000_000
                                    + " Mio. Aufrufe";
                        }
                    } else {
                        text = viewCount / 1_000_000
                                + " Mio. Aufrufe";
                    }
                } else {
                    text = String.format("%,d Aufrufe",viewCount);
                }
                break;
            // Portuguese uses the same four tiers and decimal rule as French.
            case "PT":
                //portuguese ("português")
                if (viewCount >= 1_000_000_000L) {
                    if (viewCount < 10_000_000_000L) {
                        if (viewCount % 1_000_000_000L > 100_000_000L) {
                            text = String.format("%.1f",(float) viewCount / 1_000_000_000)
                                    + " mM visualizações";
                        } else {
                            text = viewCount / 1_000_000_000
                                    + " mM visualizações";
                        }
                    } else {
                        text = viewCount / 1_000_000_000
                                + " mM visualizações";
                    }
                } else if (viewCount >= 1_000_000) {
                    if (viewCount < 10_000_000) {
                        if (viewCount % 1_000_000 > 100_000) {
                            text = String.format("%.1f",(float) viewCount / 1_000_000)
                                    + " M visualizações";
                        } else {
                            text = viewCount / 1_000_000
                                    + " M visualizações";
                        }
                    } else {
                        text = viewCount / 1_000_000
                                + " M visualizações";
                    }
                } else if (viewCount >= 1_000) {
                    if (viewCount < 10_000) {
                        if (viewCount % 1_000 > 100) {
                            text = String.format("%.1f",(float) viewCount / 1_000)
                                    + " mil visualizações";
                        } else {
                            text = viewCount / 1_000
                                    + " mil visualizações";
                        }
                    } else {
                        text = viewCount / 1_000
                                + " mil visualizações";
                    }
                } else {
                    text = String.format(" %,d visualizações",viewCount);
                }
                break;
            // Japanese uses the same 10^12/10^8/10^4/10^3 tiers and decimal thresholds as the
            // Chinese case, with a different unit suffix.
            case "JP":
                //japanese
                if (viewCount >= 1_000_000_000_000L) {
                    text = String.format("%.1f",(float) viewCount / 1_000_000_000_000L)
                            + "兆 回視聴";
                } else if (viewCount >= 100_000_000L) {
                    if (viewCount < 1_000_000_000L) {
                        if (viewCount % 100_000_000L > 10_000_000L) {
                            text = String.format("%.1f",(float) viewCount / 100_000_000)
                                    + "億 回視聴";
                        } else {
                            text = viewCount / 100_000_000
                                    + "億 回視聴";
                        }
                    } else {
                        text = viewCount / 100_000_000
                                + "億 回視聴";
                    }
                } else if (viewCount >= 10_000) {
                    if (viewCount < 100_000) {
                        if (viewCount % 10_000 > 1_000) {
                            text = String.format("%.1f",(float) viewCount / 10_000)
                                    + "万 回視聴";
                        } else {
                            text = viewCount / 10_000
                                    + "万 回視聴";
                        }
                    } else {
                        text = viewCount / 10_000
                                + "万 回視聴";
                    }
                } else if (viewCount >= 1_000) {
                    if (viewCount % 1_000 > 100) {
                        text = String.format("%.1f",(float) viewCount / 1_000)
                                + "千 回視聴";
                    } else {
                        text = viewCount / 1_000
                                + "千 回視聴";
                    }
                } else {
                    text = viewCount + " 回視聴";
                }
                break;
            // Korean uses the Chinese tiers as well, but puts a fixed prefix before the number
            // instead of only a suffix after it.
            case "KR":
                //korean
                if (viewCount >= 1_000_000_000_000L) {
                    text = "조회수 " + String.format("%.1f",(float) viewCount / 1_000_000_000_000L) + "조회";
                } else if (viewCount >= 100_000_000L) {
                    if (viewCount < 1_000_000_000L) {
                        if (viewCount % 100_000_000L > 10_000_000L) {
                            text = "조회수 " + String.format("%.1f",(float) viewCount / 100_000_000) + "억회";
                        } else {
                            text = "조회수 " + viewCount / 100_000_000 + "억회";
                        }
                    } else {
                        text = "조회수 " + viewCount / 100_000_000 + "억회";
                    }
                } else if (viewCount >= 10_000) {
                    if (viewCount < 100_000) {
                        if (viewCount % 10_000 > 1_000) {
                            text = "조회수 " + String.format("%.1f",(float) viewCount / 10_000) + "만회";
                        } else {
                            text = "조회수 " + viewCount / 10_000 + "만회";
                        }
                    } else {
                        text = "조회수 " + viewCount / 10_000 + "만회";
                    }
                } else if (viewCount >= 1_000) {
                    if (viewCount % 1_000 > 100) {
                        text = "조회수 " + String.format("%.1f",(float) viewCount / 1_000) + "천회";
                    } else {
                        text = "조회수 " + viewCount / 1_000 + "천회";
                    }
                } else {
                    text = "조회수 " + viewCount + "회";
                }
                break;
            // English (also used for any region not matched above) uses B/M/K tiers with the same
            // rule as French: one decimal place only under 10 units and only when the remainder
            // exceeds a tenth of a unit.
            default:
                //english
                if (viewCount >= 1_000_000_000L) {
                    if (viewCount < 10_000_000_000L) {
                        // For example, 2,300,000,000 leaves 300,000,000, which exceeds
                        // 100,000,000, so it prints 2.3B; 12,000,000,000 skips this check and
                        // prints 12B.
                        if (viewCount % 1_000_000_000L > 100_000_000L) {
                            text = String.format("%.1f",(float) viewCount / 1_000_000_000) + "B views";
                        } else {
                            text = viewCount / 1_000_000_000 + "B views";
                        }
                    } else {
                        text = viewCount / 1_000_000_000 + "B views";
                    }
                } else if (viewCount >= 1_000_000) {
                    if (viewCount < 10_000_000) {
                        // For example, 1,500,000 leaves 500,000 and prints 1.5M; 1,050,000 leaves
                        // 50,000 and prints 1M; 25,300,000 is 10 million or more and prints 25M.
                        if (viewCount % 1_000_000 > 100_000) {
                            text = String.format("%.1f",(float) viewCount / 1_000_000) + "M views";
                        } else {
                            text = viewCount / 1_000_000 + "M views";
                        }
                    } else {
                        text = viewCount / 1_000_000 + "M views";
                    }
                } else if (viewCount >= 1_000) {
                    // For example, 1,999 leaves 999 and prints 1.0K after rounding to one decimal
                    // place, because the float 1.999 rounds up.
                    if (viewCount < 10_000) {
                        if (viewCount % 1_000 > 100) {
                            text = String.format("%.1f",(float) viewCount / 1_000) + "K views";
                        } else {
                            text = viewCount / 1_000 + "K views";
                        }
                    } else {
                        text = viewCount / 1_000 + "K views";
                    }
                } else {
                    // Counts below 1,000, including negative ones, are printed as they are. A
                    // count of 0 is dropped below.
                    text = viewCount + " views";
                }
                break;
        }
        // For example, 1,500,000 views published 3 days ago gives "1.5M views · 3 days ago". A
        // zero count leaves only " · " and the time, and an unparsable date leaves the count
        // followed by " · ".
        text = ((viewCount == 0) ? "" : text) + " · " + getRelativeTime();

        return text;

    }


}
