#!/usr/bin/env python3
"""Keeps the resource ids of the tracked R classes in force (run after `mvn generate-sources`).

1. Adds to com.dranemex.module.scanocr.R each id/string/dimen/color/drawable/style/layout field
   that the code reads and the class lacks, with a new id in the packed form 0x7f TT EEEE (TT the
   type byte the tracked R classes use, EEEE the next free entry of that type).
2. Writes src/main/res/values/public.xml pinning every id that a tracked R class holds and a
   resource defines (anim aside: aapt1 always gives type 0x01 to attr), and ids.xml declaring the
   pinned view ids (aapt1 stops at public.xml otherwise).
"""
import os, re, sys, glob

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src/main/java")
RES = os.path.join(ROOT, "src/main/res")
SCAN_R = os.path.join(SRC, "com/dranemex/module/scanocr/R.java")
TYPES = {"anim": 0x01, "color": 0x06, "dimen": 0x07, "drawable": 0x08, "id": 0x0a, "layout": 0x0d,
         "mipmap": 0x0f, "raw": 0x11, "string": 0x12, "style": 0x13}
FIELD = re.compile(r"(?:public static final int|^\s*)\s*(\w+)\s*=\s*(\d+)\s*;", re.M)


def tracked_r_files():
    for dirpath, _, files in os.walk(SRC):
        for f in files:
            if re.fullmatch(r"R(\$\w+)?\.java", f):
                yield os.path.join(dirpath, f)


def parse_r(path):
    """(type, name) -> value for one R source, nested classes or an R$type piece."""
    text = open(path, encoding="utf-8").read()
    out = {}
    piece = re.search(r"R\$(\w+)\.java$", path)
    if piece:
        for name, value in FIELD.findall(text):
            out[(piece.group(1), name)] = int(value)
        return out
    parts = re.split(r"public static final class (\w+)", text)
    for i in range(1, len(parts), 2):
        for name, value in FIELD.findall(parts[i + 1]):
            out[(parts[i], name)] = int(value)
    return out


def code_refs():
    refs = set()
    for path in glob.glob(os.path.join(SRC, "com/dranemex/module/scanocr/**/*.*"), recursive=True):
        if path.endswith("R.java") or not path.endswith((".java", ".kt")):
            continue
        for t, n in re.findall(r"\bR\.(\w+)\.(\w+)", open(path, encoding="utf-8").read()):
            if t in TYPES:
                refs.add((t, n))
    return refs


def defined_resources():
    dirs = [RES] + glob.glob(os.path.join(ROOT, "target/aar/*/res"))
    out = set()
    for res in dirs:
        for sub in os.listdir(res):
            kind = sub.split("-")[0]
            for f in glob.glob(os.path.join(res, sub, "*")):
                name = os.path.basename(f).split(".")[0]
                if kind != "values":
                    out.add((kind, name))
                text = open(f, encoding="utf-8", errors="replace").read() if f.endswith(".xml") else ""
                out.update(("id", n) for n in re.findall(r"@\+id/(\w+)", text))
                if kind == "values":
                    for tag, attrs in re.findall(r"<(\w[\w-]*)\s+([^>]*?)/?>", text):
                        name = re.search(r'\bname="([^"]+)"', attrs)
                        if not name or tag in ("public", "attr", "declare-styleable", "enum", "flag"):
                            continue
                        res_type = re.search(r'\btype="(\w+)"', attrs).group(1) if tag == "item" and 'type="' in attrs else tag
                        out.add((res_type, name.group(1).replace(".", "_")))
    return out


def add_missing_fields(known):
    text = open(SCAN_R, encoding="utf-8").read()
    have = parse_r(SCAN_R)
    missing = sorted(r for r in code_refs() if r not in have)
    used = {}
    for (t, _), v in known.items():
        used.setdefault(t, set()).add(v)
    for t, n in missing:
        value = known.get((t, n))
        if value is None:
            base = 0x7f000000 | (TYPES[t] << 16)
            value = max(used.get(t, {base}) | {base}) + 1
            used.setdefault(t, set()).add(value)
        known[(t, n)] = value
        field = f"    public static final int {n} = {value};\n"
        block = re.search(r"\n  public static final class %s \{\n" % t, text)
        if block:
            text = text[:block.end()] + field + text[block.end():]
        else:
            text = text.rstrip()[:-1].rstrip() + f"\n\n  public static final class {t} {{\n{field}  }}\n}}\n"
        print(f"R.{t}.{n} = 0x{value:08x}")
    open(SCAN_R, "w", encoding="utf-8").write(text)


def main():
    known = {}
    for path in sorted(tracked_r_files()):
        for key, value in parse_r(path).items():
            known.setdefault(key, value)
    add_missing_fields(known)
    defined = defined_resources()
    pins = sorted((t, n, v) for (t, n), v in known.items() if t != "anim" and (t, n) in defined)
    with open(os.path.join(RES, "values/public.xml"), "w", encoding="utf-8") as f:
        f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- Written by tools/res_ids.py. -->\n<resources>\n")
        for t, n, v in pins:
            f.write(f'    <public type="{t}" name="{n}" id="0x{v:08x}" />\n')
        f.write("</resources>\n")
    with open(os.path.join(RES, "values/ids.xml"), "w", encoding="utf-8") as f:
        f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- Written by tools/res_ids.py. -->\n<resources>\n")
        for t, n, _ in pins:
            if t == "id":
                f.write(f'    <item type="id" name="{n}" />\n')
        f.write("</resources>\n")
    print(f"{len(pins)} ids pinned", file=sys.stderr)


if __name__ == "__main__":
    main()
